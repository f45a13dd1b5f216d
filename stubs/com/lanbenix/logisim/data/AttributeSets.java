// Stand-in for the host's class: makes attribute sets.
package com.lanbenix.logisim.data;

public class AttributeSets {
    public static AttributeSet fixedSet(Attribute attr, Object value) {
        return fixedSet(new Attribute[] { attr }, new Object[] { value });
    }

    public static AttributeSet fixedSet(Attribute[] attrs, Object[] values) {
        AttributeSet set = new AttributeSet();
        for (int i = 0; i < attrs.length; i++) set.setValue(attrs[i], values[i]);
        return set;
    }
}
