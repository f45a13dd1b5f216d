// Stand-in for the host's class: one end of a component, where it meets a net.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.data.*;

public class EndData {
    public static final int INPUT_ONLY = 1;
    public static final int OUTPUT_ONLY = 2;

    private final Location loc;
    private final BitWidth width;

    public EndData(Location loc, BitWidth width) { this.loc = loc; this.width = width; }

    public Location getLocation() { return loc; }
    public BitWidth getWidth() { return width; }
}
