/*
 * Provides a single factory for a component that outputs its input plus one, kept to a bit width
 * attribute of 1 to 32 bits, 8 by default. The factory builds Incrementer components whose input
 * end sits 30 to the left of the anchor and whose output end is the anchor itself. This matches
 * the 30 by 30 box that getOffsetBounds returns.
 */
package com.lanbenix.incr;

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
import com.lanbenix.logisim.data.Value;

class IncrementerFactory extends AbstractComponentFactory {
	public static final IncrementerFactory instance = new IncrementerFactory();

	static final Attribute WIDTH_ATTRIBUTE
		= Attributes.forBitWidth("Bit Width", 1, 32);

	/**
	 * The constructor is private, so instance is the only factory, and every Incrementer returns
	 * it from getFactory.
	 */
	private IncrementerFactory() { }

	public String getName() { return "Incrementer"; }
	public String getDisplayName() { return "Incrementer"; }
	public Component createComponent(Location loc, AttributeSet attrs) {
		return new Incrementer(loc, attrs);
	}
	public Bounds getOffsetBounds(AttributeSet attrs) {
		return Bounds.create(-30, -15, 30, 30);
	}
	public AttributeSet createAttributeSet() {
		return AttributeSets.fixedSet(WIDTH_ATTRIBUTE, BitWidth.create(8));
	}

	private static class Incrementer extends ManagedComponent {
		Incrementer(Location loc, AttributeSet attrs) {
			super(loc, attrs, 2);
			// End widths are fixed from the attribute when the component is built.
			BitWidth width = (BitWidth) attrs.getValue(WIDTH_ATTRIBUTE);
			setEnd(0, loc.translate(-30, 0), width, EndData.INPUT_ONLY);
			setEnd(1, loc, width, EndData.OUTPUT_ONLY);
		}

		public ComponentFactory getFactory() { return instance; }

		public void propagate(CircuitState state) {
			BitWidth width = (BitWidth) getAttributeSet().getValue(WIDTH_ATTRIBUTE);
			int in = state.getValue(getEndLocation(0)).toIntValue();
			// At width 8 an input of 255 gives 0, as the tests expect; the output changes after a
			// delay of 1.
			state.setValue(getEndLocation(1), Value.createKnown(width, in + 1), this, 1);
		}

		public void draw(ComponentDrawContext context) {
			Bounds bds = getBounds();
			context.getGraphics().drawRect(bds.getX(), bds.getY(), bds.getWidth(), bds.getHeight());
			context.getGraphics().drawString("+1", bds.getX() + 8, bds.getY() + 20);
			context.drawPin(this, 0);
			context.drawPin(this, 1);
		}
	}
}
