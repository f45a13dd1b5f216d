// Stand-in for the host's class: a number of bits.
package com.lanbenix.logisim.data;

public class BitWidth {
    public static final BitWidth ONE = new BitWidth(1);

    private final int width;

    private BitWidth(int width) { this.width = width; }

    public static BitWidth create(int width) { return new BitWidth(width); }

    public int getWidth() { return width; }
    public int getMask() { return width >= 32 ? -1 : (1 << width) - 1; }
    public String toString() { return "" + width; }
}
