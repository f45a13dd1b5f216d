/*
 * A library offering one tool, which adds the MIPS ALU component.
 */
package cs316;

import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Library;
import com.lanbenix.logisim.tools.Tool;

import java.util.Arrays;
import java.util.List;

public class MipsALULibrary extends Library
{

    /**
     * The list is fixed-size and built once; getTools returns this same list on every call.
     */
    private List tools = Arrays.asList(new Tool[] { new AddTool(MipsALU.factory) });

    public String getName()
    {
        return "cs316.MipsALULibrary";
    }

    public String getDisplayName()
    {
        return "MIPS ALU";
    }

    public List getTools()
    {
        return tools;
    }

}
