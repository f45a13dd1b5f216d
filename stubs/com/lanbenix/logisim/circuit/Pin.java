// Stand-in for the host's class: an input pin drives the value held for it, an output pin reads its net.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;
import com.lanbenix.logisim.gui.log.*;

public class Pin extends ManagedComponent implements Loggable {
    public static final Attribute type_attr = Attributes.forOption("output", null,
            new Object[] { Boolean.FALSE, Boolean.TRUE });
    public static final Attribute width_attr = Attributes.forBitWidth("width", 1, 32);
    public static final Attribute facing_attr = Attributes.forOption("facing", null,
            new Object[] { Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH });
    public static final Attribute label_attr = Attributes.forString("label");

    Pin(Location loc, AttributeSet attrs) {
        super(loc, attrs, 1);
        setEnd(0, loc, getWidth(), isOutput() ? EndData.INPUT_ONLY : EndData.OUTPUT_ONLY);
    }

    boolean isOutput() { return ((Boolean) getAttributeSet().getValue(type_attr)).booleanValue(); }
    BitWidth getWidth() { return (BitWidth) getAttributeSet().getValue(width_attr); }
    public Direction getDirection() { return (Direction) getAttributeSet().getValue(facing_attr); }
    public String getLabel() { return (String) getAttributeSet().getValue(label_attr); }
    public ComponentFactory getFactory() { return PinFactory.instance; }

    public void propagate(CircuitState state) {
        if (isOutput()) return;
        Value held = (Value) state.getData(this);
        state.setValue(getLocation(), held != null ? held.toWidth(getWidth()) : Value.createKnown(getWidth(), 0), this, 1);
    }

    public Value getLogValue(CircuitState state, Object option) {
        return state.getValue(getLocation()).toWidth(getWidth());
    }
}
