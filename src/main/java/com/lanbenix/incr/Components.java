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
		// Looks up this class by its fully qualified name only on the first call and keeps it in
		// the static field, so later calls reuse it.
		Class c = cachedClass;
		if (c == null) {
			try {
				cachedClass = c = Class.forName("com.lanbenix.incr.Components");
			} catch (ClassNotFoundException e) { 
				throw new NoClassDefFoundError(e.getMessage()); 
			}
		}
		return c.getName();
	}

	public String getDisplayName() { return "Increment"; }

	public List getTools() {
		return tools;
	}
    static Class cachedClass;
}
