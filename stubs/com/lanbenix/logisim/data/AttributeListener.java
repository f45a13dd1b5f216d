// Stand-in for the host's interface.
package com.lanbenix.logisim.data;

public interface AttributeListener {
    void attributeListChanged(AttributeEvent e);
    void attributeValueChanged(AttributeEvent e);
}
