// Stand-in for the host's class: makes pins; default input, width 1, facing east, no label.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

public class PinFactory extends AbstractComponentFactory {
    public static final PinFactory instance = new PinFactory();

    public String getName() { return "Pin"; }
    public String getDisplayName() { return "Pin"; }
    public Component createComponent(Location loc, AttributeSet attrs) { return new Pin(loc, attrs); }
    /**
     * Ignores attrs, giving one box; the host sizes pins by facing and width.
     */
    public Bounds getOffsetBounds(AttributeSet attrs) { return Bounds.create(-10, -10, 20, 20); }

    public AttributeSet createAttributeSet() {
        return AttributeSets.fixedSet(new Attribute[] { Pin.type_attr, Pin.width_attr, Pin.facing_attr, Pin.label_attr },
                new Object[] { Boolean.FALSE, BitWidth.ONE, Direction.EAST, "" });
    }
}
