// Stand-in for the host's class: attribute values that tell their listeners of changes.
package com.lanbenix.logisim.data;

import java.util.*;

public class AttributeSet {
    private final LinkedHashMap values = new LinkedHashMap();
    private final ArrayList listeners = new ArrayList();

    public Set getAttributes() { return values.keySet(); }

    public Object getValue(Attribute attr) { return values.get(attr); }

    public void setValue(Attribute attr, Object value) {
        // Takes any attribute; the host's fixed sets reject ones they lack.
        values.put(attr, value);
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((AttributeListener) it.next()).attributeValueChanged(new AttributeEvent(attr));
        }
    }

    public void addAttributeListener(AttributeListener l) { listeners.add(l); }
}
