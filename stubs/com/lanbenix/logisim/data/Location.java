// Stand-in for the host's class: a point on the circuit's grid.
package com.lanbenix.logisim.data;

public class Location {
    private final int x, y;

    private Location(int x, int y) { this.x = x; this.y = y; }

    public static Location create(int x, int y) { return new Location(x, y); }

    public int getX() { return x; }
    public int getY() { return y; }

    public Location translate(int dx, int dy) { return create(x + dx, y + dy); }

    public Location translate(Direction d, int dx, int dy) {
        if (d == Direction.WEST) return translate(-dx, -dy);
        if (d == Direction.NORTH) return translate(dy, -dx);
        if (d == Direction.SOUTH) return translate(-dy, dx);
        return translate(dx, dy);
    }

    public boolean equals(Object o) {
        return o instanceof Location && ((Location) o).x == x && ((Location) o).y == y;
    }

    public int hashCode() { return 31 * x + y; }
}
