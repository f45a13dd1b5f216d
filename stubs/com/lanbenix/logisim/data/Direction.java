// Stand-in for the host's class: the four facings; hashCode gives each its own index 0..3.
package com.lanbenix.logisim.data;

public class Direction {
    public static final Direction EAST = new Direction("east", 0);
    public static final Direction WEST = new Direction("west", 1);
    public static final Direction NORTH = new Direction("north", 2);
    public static final Direction SOUTH = new Direction("south", 3);

    private final String name;
    private final int index;

    private Direction(String name, int index) { this.name = name; this.index = index; }

    public int hashCode() { return index; }
    public String toString() { return name; }
}
