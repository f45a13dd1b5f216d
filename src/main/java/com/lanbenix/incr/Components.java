/*
 * Library that offers two add tools, one for the incrementer and one for the counter component,
 * under the display name Increment; its internal name is the fully qualified class name.
 */
package com.lanbenix.incr;

import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Library;
import com.lanbenix.logisim.tools.Tool;

import java.util.Arrays;
import java.util.List;

public class Components extends Library {
	private List tools;

	public Components() {
		tools = Arrays.asList(new Tool[] {
			new AddTool(IncrementerFactory.instance),
			new AddTool(Counter.factory),
		});
	}

	public String getName() {
		return Components.class.getName();
	}

	public String getDisplayName() { return "Increment"; }

	public List getTools() {
		return tools;
	}
}
