/*
 * Builds this library's tool list once, in the constructor, and getTools returns that same list
 * each time. The list joins the tools of two other libraries with three tools that each place one
 * component from a factory.
 */
package cs3410;

import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Library;

import cs316.MipsALULibrary;

import java.util.ArrayList;
import java.util.List;

public class Components extends Library {

    private List tools;

    public Components() {
        tools = new ArrayList();
        // The order of the adds sets the order of the tools in the list.
        tools.addAll(new MipsALULibrary().getTools());
        tools.add(new AddTool(RegisterFile32.factory));
        tools.add(new AddTool(Program32.factory));
        tools.add(new AddTool(LED.factory));
        tools.addAll(new com.lanbenix.incr.Components().getTools());
    }

    public String getName() {
        return Components.class.getName();
    }

    public String getDisplayName() {
        return "CS3410 Components";
    }

    public List getTools() {
        return tools;
    }

}
