// Stand-in for the host's class: a rectangle.
package com.lanbenix.logisim.data;

public class Bounds {
    private final int x, y, wid, ht;

    private Bounds(int x, int y, int wid, int ht) { this.x = x; this.y = y; this.wid = wid; this.ht = ht; }

    public static Bounds create(int x, int y, int wid, int ht) { return new Bounds(x, y, wid, ht); }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return wid; }
    public int getHeight() { return ht; }
}
