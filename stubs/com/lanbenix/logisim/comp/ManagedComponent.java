// Stand-in for the host's class: a component with a fixed location, attributes and numbered ends.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.data.*;

public abstract class ManagedComponent implements Component {
    private final Location loc;
    private final AttributeSet attrs;
    private final EndData[] ends;

    public ManagedComponent(Location loc, AttributeSet attrs, int numEnds) {
        this.loc = loc;
        this.attrs = attrs;
        this.ends = new EndData[numEnds];
    }

    /**
     * The type is dropped, so ends here carry no input or output role; the host's end data keeps
     * it.
     */
    public void setEnd(int i, Location loc, BitWidth width, int type) { ends[i] = new EndData(loc, width); }

    public EndData getEnd(int i) { return ends[i]; }
    public Location getEndLocation(int i) { return ends[i].getLocation(); }
    public Location getLocation() { return loc; }
    public AttributeSet getAttributeSet() { return attrs; }
    public Object getFeature(Object key) { return null; }
    public void draw(ComponentDrawContext context) { }

    public Bounds getBounds() {
        Bounds b = getFactory().getOffsetBounds(attrs);
        return Bounds.create(loc.getX() + b.getX(), loc.getY() + b.getY(), b.getWidth(), b.getHeight());
    }
}
