// Stand-in for the host's class: a circuit, which places as a subcircuit; wires join ends at shared points.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;

import java.util.*;

public class Circuit implements ComponentFactory {
    private static final int EAST = 0, WEST = 1, NORTH = 2, SOUTH = 3;

    private String name;
    private final ArrayList comps = new ArrayList();
    private HashMap joined;

    public Circuit(String name) { this.name = name; }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public void setName(String name) { this.name = name; }

    public void add(Component c) {
        comps.add(c);
        joined = null;
    }

    public void remove(Component c) {
        comps.remove(c);
        joined = null;
    }

    public List getNonWires() {
        ArrayList result = new ArrayList();
        for (Iterator it = comps.iterator(); it.hasNext();) {
            Object c = it.next();
            if (!(c instanceof Wire)) result.add(c);
        }
        return result;
    }

    public Component createComponent(Location loc, AttributeSet attrs) { return new Subcircuit(loc, attrs, this); }
    public AttributeSet createAttributeSet() { return new AttributeSet(); }

    /**
     * attrs is ignored here; the host's subcircuits have a facing attribute that turns this box.
     */
    public Bounds getOffsetBounds(AttributeSet attrs) {
        List pins = getPins();
        return layout(pins, new Location[pins.size()]);
    }

    Location getNet(Location loc) {
        if (joined == null) {
            joined = new HashMap();
            for (Iterator it = comps.iterator(); it.hasNext();) {
                Object c = it.next();
                if (!(c instanceof Wire)) continue;
                Location a = getNet(((Wire) c).getEndLocation(0));
                Location b = getNet(((Wire) c).getEndLocation(1));
                if (!a.equals(b)) joined.put(a, b);
            }
        }
        Location next = (Location) joined.get(loc);
        return next == null ? loc : getNet(next);
    }

    List getPins() {
        List pins = getNonWires();
        for (Iterator it = pins.iterator(); it.hasNext();) {
            if (!(it.next() instanceof Pin)) it.remove();
        }
        Collections.sort(pins, new Comparator() {
            public int compare(Object a, Object b) {
                int[] ka = key((Pin) a), kb = key((Pin) b);
                return ka[0] != kb[0] ? ka[0] - kb[0] : ka[1] - kb[1];
            }
        });
        return pins;
    }

    private static int[] key(Pin p) {
        Location loc = p.getLocation();
        return side(p) < NORTH ? new int[] { loc.getY(), loc.getX() } : new int[] { loc.getX(), loc.getY() };
    }

    private static int side(Pin p) { return p.getDirection().hashCode(); }

    // Port offsets from the anchor for the sorted pins, by the layout cs316.Tester computes.
    Bounds layout(List pins, Location[] offsets) {
        int[] n = new int[4], start = new int[4], next = new int[4];
        for (Iterator it = pins.iterator(); it.hasNext();) n[side((Pin) it.next())]++;
        int ht = axis(start, n, EAST, WEST);
        int wid = axis(start, n, NORTH, SOUTH);
        Location anchor = Location.create(0, 0);
        int[] order = { WEST, SOUTH, EAST, NORTH };
        for (int i = order.length - 1; i >= 0; i--) {
            if (n[order[i]] > 0) anchor = port(order[i], start[order[i]], wid, ht);
        }
        for (int i = 0; i < offsets.length; i++) {
            int d = side((Pin) pins.get(i));
            offsets[i] = port(d, start[d] + next[d], wid, ht).translate(-anchor.getX(), -anchor.getY());
            next[d] += 10;
        }
        return Bounds.create(-anchor.getX(), -anchor.getY(), wid, ht);
    }

    private static Location port(int side, int at, int wid, int ht) {
        if (side == EAST) return Location.create(0, at);
        if (side == WEST) return Location.create(wid, at);
        return Location.create(at, side == NORTH ? ht : 0);
    }

    private static int axis(int[] start, int[] n, int a, int b) {
        int others = n[0] + n[1] + n[2] + n[3] - n[a] - n[b];
        int max = Math.max(n[a], n[b]);
        int dim = max <= 2 ? 30 : others == 0 ? 10 * max : 10 * max + 10;
        int margin = max <= 1 && others == 0 ? 15 : max > 2 && others == 0 ? 5 : 10;
        start[a] = margin + 10 * ((max - n[a]) / 2);
        start[b] = margin + 10 * ((max - n[b]) / 2);
        return dim;
    }
}
