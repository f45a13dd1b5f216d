// Stand-in for the host's class: makes attributes.
package com.lanbenix.logisim.data;

import com.lanbenix.logisim.util.*;

public class Attributes {
    public static Attribute forString(String name) { return new Attribute(name, null); }

    /**
     * Drops disp, which the host uses as display name.
     */
    public static Attribute forOption(String name, StringGetter disp, Object[] options) {
        return new Attribute(name, options);
    }

    public static Attribute forBitWidth(String name, int min, int max) {
        Object[] widths = new Object[max - min + 1];
        for (int i = 0; i < widths.length; i++) widths[i] = BitWidth.create(min + i);
        return new Attribute(name, widths);
    }
}
