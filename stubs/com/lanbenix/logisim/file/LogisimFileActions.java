// Stand-in for the host's class: actions on a project's file.
package com.lanbenix.logisim.file;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.proj.*;

public class LogisimFileActions {
    public static Action addCircuit(final Circuit circuit) {
        return new Action() {
            public void doIt(Project proj) { proj.getLogisimFile().addCircuit(circuit); }
        };
    }
}
