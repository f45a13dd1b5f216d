// Stand-in for the host's interface: a part placed in a circuit.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.data.*;

public interface Component {
    Location getLocation();
    AttributeSet getAttributeSet();
    ComponentFactory getFactory();
    EndData getEnd(int index);
    Object getFeature(Object key);
    void propagate(CircuitState state);
    void draw(ComponentDrawContext context);
}
