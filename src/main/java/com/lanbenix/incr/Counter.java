/*
 * Defines a component built on SimpleCounter that has a one-bit input end and an output end whose
 * width comes from a bit-width attribute. The nested factory creates instances with a fixed
 * one-attribute set. A single listener object watches for width changes, where it recomputes the
 * ends, and also serves as the component's Pokable feature. As Pokable it hands out a caret that
 * lets the user type hex digits to overwrite the stored value and drive it onto the output end.
 */
package com.lanbenix.incr;

import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.comp.AbstractComponentFactory;
import com.lanbenix.logisim.comp.Component;
import com.lanbenix.logisim.comp.ComponentFactory;
import com.lanbenix.logisim.comp.ComponentUserEvent;
import com.lanbenix.logisim.comp.EndData;
import com.lanbenix.logisim.data.Attribute;
import com.lanbenix.logisim.data.AttributeEvent;
import com.lanbenix.logisim.data.AttributeListener;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.AttributeSets;
import com.lanbenix.logisim.data.Attributes;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;
import com.lanbenix.logisim.tools.AbstractCaret;
import com.lanbenix.logisim.tools.Caret;
import com.lanbenix.logisim.tools.Pokable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

class Counter extends SimpleCounter {
	private static class Factory extends AbstractComponentFactory {
		public String getName() { return "Counter"; }
		public String getDisplayName() { return "Counter"; }
		public Component createComponent(Location loc, AttributeSet attrs) {
			return new Counter(loc, attrs);
		}
		/**
		 * The body lies entirely left of the anchor, 30 wide and centred vertically, so the input
		 * end at x-30 sits on its left edge and the output end at the anchor sits on its right
		 * edge.
		 */
		public Bounds getOffsetBounds(AttributeSet attrs) {
			return Bounds.create(-30, -15, 30, 30);
		}
		public AttributeSet createAttributeSet() {
			return AttributeSets.fixedSet(WIDTH_ATTRIBUTE, WIDTH_DEFAULT);
		}
	}
	
	private class MyListener implements AttributeListener, Pokable {
		public void attributeListChanged(AttributeEvent e) { }
		/**
		 * Only the width attribute moves or resizes an end, so other attribute changes are
		 * ignored.
		 */
		public void attributeValueChanged(AttributeEvent e) {
			if (e.getAttribute() == WIDTH_ATTRIBUTE) {
				computeEnds();
			}
		}

		public Caret getPokeCaret(ComponentUserEvent event) {
			return new PokeCaret(Counter.this, event.getCircuitState());
		}
	}

	/**
	 * Keeps the value seen when poking began so that cancelEditing can put it back.
	 */
	private static class PokeCaret extends AbstractCaret {
		final Counter counter;
		CircuitState circuitState;
		Value initValue;
		
		PokeCaret(Counter counter, CircuitState circuitState) {
			this.counter = counter;
			this.circuitState = circuitState;
			initValue = counter.getCounterState(circuitState).getValue();
			setBounds(counter.getBounds());
		}

		public void draw(Graphics g) {
			Bounds bds = counter.getBounds();
			BitWidth width = (BitWidth) counter.getAttributeSet().getValue(WIDTH_ATTRIBUTE);
			// Rounds the bit width up to whole hex digits: 1 bit gives 1 digit, 8 bits give 2, 12
			// bits give 3; at 7 pixels per digit plus 2, an 8-bit counter gets a 16 by 16 box
			// centred in its bounds.
			int len = (width.getWidth() + 3) / 4;
			g.setColor(Color.RED);
			int wid = 7 * len + 2;
			int ht = 16;
			g.drawRect(bds.getX() + (bds.getWidth() - wid) / 2,
					bds.getY() + (bds.getHeight() - ht) / 2,
					wid, ht);
			// Restores black so later drawing on the same Graphics is not red.
			g.setColor(Color.BLACK);
		}

		public void keyTyped(KeyEvent e) {
			// Character.digit with radix 16 accepts 0-9, a-f and A-F, and any other key returns -1
			// and is ignored.
			int val = Character.digit(e.getKeyChar(), 16);
			if (val < 0) return;
			BitWidth width = (BitWidth) counter.getAttributeSet().getValue(WIDTH_ATTRIBUTE);
			CounterState state = counter.getCounterState(circuitState);
			// Shifts the current value left one hex digit, appends the typed digit and masks to
			// the width: at 8 bits, a value of 0x3A with 5 typed gives 0x3A5, which the mask cuts
			// to 0xA5.
			Value newValue = Value.createKnown(width, (state.getValue().toIntValue() * 16 + val) & width.getMask());
			state.setValue(newValue);
			// End 1 is the output end set in computeEnds, so the typed value is placed straight on
			// the output location.
			circuitState.setValue(counter.getEndLocation(1), newValue, counter, 1);
		}

		public void stopEditing() { }
		
		public void cancelEditing() {
			// Puts back only the value captured in the constructor; typed digits since then are
			// discarded from the state.
			counter.getCounterState(circuitState).setValue(initValue);
		}
	}
	
	public static final ComponentFactory factory = new Factory();
	
	/**
	 * Widths run from 1 to 12 bits, so the caret never needs more than three hex digits.
	 */
	static final Attribute WIDTH_ATTRIBUTE
		= Attributes.forBitWidth("Bit Width", 1, 12);
	static final BitWidth WIDTH_DEFAULT = BitWidth.create(8);

	private MyListener myListener = new MyListener();
	
	private Counter(Location loc, AttributeSet attrs) {
		super(loc, attrs);
		// The listener is registered before the ends are computed, and the ends must exist before
		// the component is used in a circuit.
		attrs.addAttributeListener(myListener);
		computeEnds();
	}
	
	private void computeEnds() {
		Location loc = getLocation();
		BitWidth width = (BitWidth) getAttributeSet().getValue(WIDTH_ATTRIBUTE);
		// End 0 is a one-bit input on the left edge of the bounds; end 1 is the output at the
		// anchor, with the current width.
		setEnd(0, loc.translate(-30, 0), BitWidth.ONE, EndData.INPUT_ONLY);
		setEnd(1, loc, width, EndData.OUTPUT_ONLY);
	}
	
	public Object getFeature(Object key) {
		// Pokable requests get the shared listener; every other key falls through to the
		// superclass.
		if (key == Pokable.class) return myListener;
		return super.getFeature(key);
	}

	public ComponentFactory getFactory() { return factory; }
}
