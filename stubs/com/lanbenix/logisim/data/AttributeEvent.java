// Stand-in for the host's class: tells which attribute changed.
package com.lanbenix.logisim.data;

public class AttributeEvent {
    private final Attribute attr;

    public AttributeEvent(Attribute attr) { this.attr = attr; }

    public Attribute getAttribute() { return attr; }
}
