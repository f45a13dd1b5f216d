// Stand-in for the host's class: one value per net and per-component data for a circuit, and propagation.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

import java.util.*;

public class CircuitState {
    private static final int MAX_PASSES = 1000;

    private final Circuit circuit;
    private final HashMap values = new HashMap();
    private final HashMap data = new HashMap();
    private boolean changed;

    public CircuitState(Circuit circuit) { this.circuit = circuit; }

    public Circuit getCircuit() { return circuit; }

    public Value getValue(Location loc) {
        Value v = (Value) values.get(circuit.getNet(loc));
        return v != null ? v : Value.createUnknown(BitWidth.ONE);
    }

    /**
     * Cause and delay are ignored and the value takes effect at once; the host's state queues it
     * to arrive after the delay.
     */
    public void setValue(Location loc, Value value, Component cause, int delay) {
        if (!value.equals(values.put(circuit.getNet(loc), value))) changed = true;
    }

    public Object getData(Component comp) { return data.get(comp); }
    public void setData(Component comp, Object value) { data.put(comp, value); }

    void reset() {
        values.clear();
        data.clear();
    }

    public void propagate() {
        List comps = circuit.getNonWires();
        for (int pass = 0; pass < MAX_PASSES; pass++) {
            changed = false;
            for (Iterator it = comps.iterator(); it.hasNext();) ((Component) it.next()).propagate(this);
            if (!changed) return;
        }
    }
}
