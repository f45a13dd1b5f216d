// Stand-in for the host's class: a circuit placed in another; it runs in an inner state kept in the outer one.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

import java.util.*;

public class Subcircuit extends ManagedComponent {
    private final Circuit circuit;
    private final List pins;

    Subcircuit(Location loc, AttributeSet attrs, Circuit circuit) {
        super(loc, attrs, circuit.getPins().size());
        this.circuit = circuit;
        // Pins and ends are fixed when placed; the host's subcircuits follow later pin changes in
        // their circuit.
        pins = circuit.getPins();
        Location[] offsets = new Location[pins.size()];
        circuit.layout(pins, offsets);
        for (int i = 0; i < offsets.length; i++) {
            Pin p = (Pin) pins.get(i);
            setEnd(i, loc.translate(offsets[i].getX(), offsets[i].getY()), p.getWidth(),
                    p.isOutput() ? EndData.OUTPUT_ONLY : EndData.INPUT_ONLY);
        }
    }

    public Circuit getSubcircuit() { return circuit; }
    public ComponentFactory getFactory() { return circuit; }

    public void propagate(CircuitState state) {
        CircuitState inner = (CircuitState) state.getData(this);
        if (inner == null) {
            inner = new CircuitState(circuit);
            state.setData(this, inner);
        }
        for (int i = 0; i < pins.size(); i++) {
            Pin p = (Pin) pins.get(i);
            if (!p.isOutput()) inner.setData(p, state.getValue(getEndLocation(i)));
        }
        inner.propagate();
        for (int i = 0; i < pins.size(); i++) {
            Pin p = (Pin) pins.get(i);
            if (p.isOutput()) state.setValue(getEndLocation(i), p.getLogValue(inner, null), this, 1);
        }
    }
}
