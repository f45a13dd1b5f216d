// Stand-in for the host's class: the built-in Clock, a one-bit input that the simulator flips on every tick.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

public class Clock extends Pin {
    public static final ComponentFactory factory = new PinFactory() {
        public String getName() { return "Clock"; }
        public Component createComponent(Location loc, AttributeSet attrs) { return new Clock(loc, attrs); }
    };

    private Clock(Location loc, AttributeSet attrs) { super(loc, attrs); }

    public ComponentFactory getFactory() { return factory; }

    void tick(CircuitState state) { state.setData(this, Value.createKnown(BitWidth.ONE, 1 - getLogValue(state, null).toIntValue())); }
}
