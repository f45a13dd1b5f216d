package cs3410;

import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Library;

import cs316.MipsALULibrary;

import java.util.ArrayList;
import java.util.List;

public class Components extends Library {

    private List tools;

    static Class cachedClass;

    /**
     * getTools hands back this same list, so the order tools are added here is the order callers
     * see.
     */
    public Components() {
        tools = new ArrayList();
        tools.addAll(new MipsALULibrary().getTools());
        tools.add(new AddTool(RegisterFile32.factory));
        tools.add(new AddTool(Program32.factory));
        tools.add(new AddTool(LED.factory));
        tools.addAll(new com.lanbenix.incr.Components().getTools());
    }

    /**
     * Looks the class up once and caches it in a static field; the name returned is always
     * "cs3410.Components".
     */
    public String getName() {
        Class cls = cachedClass;
        if (cls == null) {
            try {
                cls = Class.forName("cs3410.Components");
            } catch(ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = cls;
        }
        return cls.getName();
    }

    public String getDisplayName() {
        return "CS3410 Components";
    }

    public List getTools() {
        return tools;
    }

}
