/*
 * Defines a round LED component with a fixed 20 by 20 box and one 1-bit input pin on its left
 * edge. The Factory makes these components and draws both the toolbar icon and the placement
 * ghost. Drawing the icon and drawing a placed component both go through drawLED, which picks the
 * fill colour from the color attribute and whether the LED is lit. propagate does nothing; the lit
 * state is read from the pin's value in the circuit state each time the component is drawn.
 */
package cs3410;

import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.comp.AbstractComponentFactory;
import com.lanbenix.logisim.comp.Component;
import com.lanbenix.logisim.comp.ComponentDrawContext;
import com.lanbenix.logisim.comp.ComponentFactory;
import com.lanbenix.logisim.comp.EndData;
import com.lanbenix.logisim.comp.ManagedComponent;
import com.lanbenix.logisim.data.Attribute;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.AttributeSets;
import com.lanbenix.logisim.data.Attributes;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.util.GraphicsUtil;
import com.lanbenix.logisim.util.StringGetter;

import java.awt.Color;
import java.awt.Graphics;

class LED extends ManagedComponent {

    public static final ComponentFactory factory = new Factory();
	/**
	 * These names are the choices for COLOR_OPTION and are matched, ignoring case, in colorFor.
	 */
	static final String[] COLOR_OPTIONS = new String[] {
		"Red", "Green", "Yellow", "Blue", "White",
	}; 
	
    public static final Attribute COLOR_OPTION = Attributes.forOption("color",
		new StringGetter() { 
			public String get() { return "Color"; }
		},
		COLOR_OPTIONS);

    private static final Attribute[] ATTRIBUTES = { COLOR_OPTION };

    private static class Factory extends AbstractComponentFactory {

	public String getName() {
	    return "LED";
	}

	public String getDisplayName() {
	    return "LED";
	}

	public AttributeSet createAttributeSet() {
	    return AttributeSets.fixedSet(ATTRIBUTES, new Object[] { "Red" });
	}

	public Component createComponent(Location loc, AttributeSet attrs) {
	    return new LED(loc, attrs);
	}

	public Bounds getOffsetBounds(AttributeSet attrs) {
	    // The location is the middle of the right edge, so the box runs from x-20 to x and from
	    // y-10 to y+10.
	    return Bounds.create(-20, -10, 20, 20);
	}

	public void paintIcon(ComponentDrawContext context,
			int x, int y, AttributeSet attrs) {
		drawLED(context, x, y, attrs.getValue(COLOR_OPTION), null, 16);
	}

	public void drawGhost(ComponentDrawContext context, Color color, int x, int y,  AttributeSet attrs) {
	    Graphics g = context.getGraphics();
	    Bounds bds = getOffsetBounds(attrs);
	    g.setColor(color);
	    GraphicsUtil.switchToWidth(g, 2);
	    // The oval is inset by one pixel so the 2-pixel outline stays inside the box.
	    g.drawOval(x + bds.getX() + 1, y + bds.getY() + 1,
			    bds.getWidth() - 1, bds.getHeight() - 1);
	}
    }

    private LED(Location loc, AttributeSet attrs) {
	// The 1 gives exactly one end, index 0, which drawLED reads.
	super(loc, attrs, 1);
	// single one-bit input pin on the left edge
	setEnd(0, getLocation().translate(-20, 0), BitWidth.ONE, EndData.INPUT_ONLY);
    }

    public ComponentFactory getFactory() {
	return factory;
    }

    public void propagate(CircuitState state) { }

    public void draw(ComponentDrawContext context) {
		Location loc = getLocation();
		// With the fixed bounds this is always 20.
		int size = getBounds().getWidth();
		drawLED(context, loc.getX(), loc.getY(), getAttributeSet().getValue(COLOR_OPTION), this, size);
    }
    
    static void drawLED(ComponentDrawContext context, int x, int y, Object colorName, Component comp, int size) {
	    Graphics g = context.getGraphics();
	    
	    // A null comp means the icon is being drawn, so it is shown lit. When state is not shown,
	    // it is also lit. Otherwise the pin value must convert to exactly 1: a 1 input lights it,
	    // and a 0 input leaves it off.
	    boolean on = comp == null || !context.getShowState() || context.getCircuitState().getValue(comp.getEnd(0).getLocation()).toIntValue() == 1;
    	if (comp != null)
	    	context.drawPin(comp, 0);
	    // These offsets move from the component's location to the top-left of its box, matching
	    // getOffsetBounds. An icon is drawn from x and y directly.
	    int xoff = comp == null ? 0 : -20;
	    int yoff = comp == null ? 0 : -10;
	    g.setColor(Color.BLACK);
	    g.drawOval(xoff + x, yoff + y, size, size);
	    g.setColor(colorFor((String)colorName, on));
	    // Inset by 2 on each side so the black outline stays visible; for size 20 the fill is 16
	    // pixels wide.
	    g.fillOval(xoff + x + 2, yoff + y + 2, size - 4, size - 4);
    }
    
    /**
     * Off always gives light gray whatever the colour. A lit LED whose name matches none of the
     * choices gives dark gray.
     */
    static Color colorFor(String s, boolean on) {
    	if (on) {
    		if (s.equalsIgnoreCase("red"))
    			return Color.RED;
    		else if (s.equalsIgnoreCase("yellow"))
    			return Color.YELLOW;
    		else if (s.equalsIgnoreCase("green"))
    			return Color.GREEN;
    		else if (s.equalsIgnoreCase("blue"))
    			return Color.BLUE;
    		else if (s.equalsIgnoreCase("white"))
    			return Color.WHITE;
    		else
    			return Color.DARK_GRAY;
    	} else {
    		return Color.LIGHT_GRAY;
    	}
    }
}
