// Stand-in for the host's class: the tool that places a factory's components.
package com.lanbenix.logisim.tools;

import com.lanbenix.logisim.comp.*;

public class AddTool implements Tool {
    private final ComponentFactory factory;

    public AddTool(ComponentFactory factory) { this.factory = factory; }

    public ComponentFactory getFactory() { return factory; }
}
