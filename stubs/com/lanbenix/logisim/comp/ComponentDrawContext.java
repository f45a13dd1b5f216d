// Stand-in for the host's class: what a component draws with.
package com.lanbenix.logisim.comp;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.data.*;

import java.awt.*;

public class ComponentDrawContext {
    private final Graphics g;
    private final CircuitState state;

    public ComponentDrawContext(Graphics g, CircuitState state) { this.g = g; this.state = state; }

    public Graphics getGraphics() { return g; }
    public CircuitState getCircuitState() { return state; }
    public boolean getShowState() { return state != null; }

    public void drawPin(Component comp, int i) {
        Location loc = comp.getEnd(i).getLocation();
        g.fillOval(loc.getX() - 2, loc.getY() - 2, 4, 4);
    }
}
