// Stand-in for the host's class: an opened file, with one tool per circuit.
package com.lanbenix.logisim.file;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.tools.*;

import java.util.*;

public class LogisimFile {
    private final ArrayList tools = new ArrayList();

    public List getTools() { return tools; }

    public void addCircuit(Circuit circuit) { tools.add(new AddTool(circuit)); }
}
