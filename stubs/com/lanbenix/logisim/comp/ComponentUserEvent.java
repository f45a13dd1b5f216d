// Stand-in for the host's class: a user's action on a component.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.circuit.*;

public class ComponentUserEvent {
    private final CircuitState state;

    public ComponentUserEvent(CircuitState state) { this.state = state; }

    public CircuitState getCircuitState() { return state; }
}
