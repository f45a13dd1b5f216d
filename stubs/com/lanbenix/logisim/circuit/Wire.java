// Stand-in for the host's class: a wire; its two end points are one net.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

public class Wire extends ManagedComponent {
    private Wire(Location a, Location b) {
        super(a, null, 2);
        setEnd(0, a, null, 0);
        setEnd(1, b, null, 0);
    }

    public static Wire create(Location a, Location b) { return new Wire(a, b); }

    public ComponentFactory getFactory() { return null; }
    public void propagate(CircuitState state) { }
}
