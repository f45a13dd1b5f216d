// Stand-in for the host's class: a value of some width on a net, known or unknown.
package com.lanbenix.logisim.data;

public class Value {
    private final BitWidth width;
    private final int value;
    /**
     * One flag marks all bits known or unknown, with no error value; the host's Value tracks these
     * per bit.
     */
    private final boolean known;

    private Value(BitWidth width, int value, boolean known) {
        this.width = width;
        this.value = value & width.getMask();
        this.known = known;
    }

    public static Value createKnown(BitWidth width, int value) { return new Value(width, value, true); }
    public static Value createUnknown(BitWidth width) { return new Value(width, -1, false); }

    public Value toWidth(BitWidth w) { return new Value(w, value, known); }

    public int toIntValue() { return known ? value : -1; }

    public String toHexString() { return digits((width.getWidth() + 3) / 4, 16); }
    public String toString() { return digits(width.getWidth(), 2); }

    private String digits(int n, int radix) {
        String s = known ? Long.toString(value & 0xffffffffL, radix) : "";
        while (s.length() < n) s = (known ? "0" : "x") + s;
        return s;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Value)) return false;
        Value v = (Value) o;
        return v.width.getWidth() == width.getWidth() && v.value == value && v.known == known;
    }

    public int hashCode() { return value; }
}
