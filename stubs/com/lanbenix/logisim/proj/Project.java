// Stand-in for the host's class: an opened file, its current circuit, one state per circuit and a simulator.
package com.lanbenix.logisim.proj;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.file.*;

import java.util.*;

public class Project {
    private final LogisimFile file;
    private final HashMap states = new HashMap();
    private final Simulator simulator = new Simulator(this);
    private Circuit current;

    Project(LogisimFile file) { this.file = file; }

    public LogisimFile getLogisimFile() { return file; }
    public void doAction(Action action) { action.doIt(this); }
    public void setCurrentCircuit(Circuit circuit) { current = circuit; }
    public Simulator getSimulator() { return simulator; }
    /**
     * A new windowless Frame each call; the host returns the project's own window.
     */
    public Frame getFrame() { return new Frame(); }

    public CircuitState getCircuitState() {
        CircuitState state = (CircuitState) states.get(current);
        if (state == null) {
            state = new CircuitState(current);
            states.put(current, state);
        }
        return state;
    }
}
