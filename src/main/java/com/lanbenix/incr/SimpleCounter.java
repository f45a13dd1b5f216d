/*
 * Base for a clocked counter. End 1 carries a count that goes up by one on each rising edge at end
 * 0 and wraps at end 1's width. The count and the last clock value live in a CounterState stored
 * per CircuitState.
 */
package com.lanbenix.incr;

import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.comp.ComponentDrawContext;
import com.lanbenix.logisim.comp.ManagedComponent;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;

import java.awt.Graphics;

abstract class SimpleCounter extends ManagedComponent {
	/**
	 * Only the number of ends is set here. A subclass must call setEnd for both ends, since
	 * getCounterState reads end 1's width.
	 */
	SimpleCounter(Location loc, AttributeSet attrs) {
		// End 0 is the one-bit clock, end 1 the count.
		super(loc, attrs, 2);
	}

	CounterState getCounterState(CircuitState state) {
		CounterState ret = (CounterState) state.getData(this);
		if (ret == null) {
			ret = new CounterState(Value.createKnown(getEnd(1).getWidth(), 0));
			state.setData(this, ret);
		}
		return ret;
	}

	public void propagate(CircuitState state) {
		CounterState counter = getCounterState(state);
		boolean clock = state.getValue(getEndLocation(0)).toIntValue() == 1;
		// A rising edge needs the clock at exactly 1 now and false last time. The stored clock
		// starts false, so a first propagate with clock 1 counts.
		if (clock && !counter.clock) {
			BitWidth width = getEnd(1).getWidth();
			counter.setValue(Value.createKnown(width, counter.getValue().toIntValue() + 1));
		}
		counter.clock = clock;
		state.setValue(getEndLocation(1), counter.getValue(), this, 1);
	}

	public void draw(ComponentDrawContext context) {
		Graphics g = context.getGraphics();
		Bounds bds = getBounds();
		g.drawRect(bds.getX(), bds.getY(), bds.getWidth(), bds.getHeight());
		if (context.getShowState()) {
			String count = getCounterState(context.getCircuitState()).getValue().toHexString();
			g.drawString(count, bds.getX() + (bds.getWidth() - 7 * count.length()) / 2, bds.getY() + bds.getHeight() / 2 + 5);
		}
		context.drawPin(this, 0);
		context.drawPin(this, 1);
	}
}
