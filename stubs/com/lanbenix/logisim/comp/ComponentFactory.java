// Stand-in for the host's interface: makes one kind of component.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.data.*;

public interface ComponentFactory {
    String getName();
    String getDisplayName();
    Component createComponent(Location loc, AttributeSet attrs);
    AttributeSet createAttributeSet();
    Bounds getOffsetBounds(AttributeSet attrs);
}
