/*
 * Tests the incrementer and counter from this package's library by driving end 0 with a 32-bit
 * value, propagating, and reading end 1. JUnit makes a new instance for each test, so every test
 * starts with a fresh CircuitState and fresh counter state.
 */
package com.lanbenix.incr;

import static org.junit.Assert.assertEquals;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;
import com.lanbenix.logisim.tools.*;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.List;
import org.junit.Test;

public class ComponentsTest {
	private final CircuitState state = new CircuitState(new Circuit("test"));

	private Component place(int tool, int width) {
		ComponentFactory f = ((AddTool) new Components().getTools().get(tool)).getFactory();
		AttributeSet attrs = f.createAttributeSet();
		// Tool 0 is the incrementer; any other index is the counter.
		attrs.setValue(tool == 0 ? IncrementerFactory.WIDTH_ATTRIBUTE : Counter.WIDTH_ATTRIBUTE, BitWidth.create(width));
		return f.createComponent(Location.create(100, 100), attrs);
	}

	private int run(Component c, int in) {
		state.setValue(c.getEnd(0).getLocation(), Value.createKnown(BitWidth.create(32), in), null, 0);
		c.propagate(state);
		return state.getValue(c.getEnd(1).getLocation()).toIntValue();
	}

	@Test
	public void listsIncrementerAndCounter() {
		List tools = new Components().getTools();
		assertEquals(2, tools.size());
		assertEquals("Incrementer", ((AddTool) tools.get(0)).getFactory().getName());
		assertEquals("Counter", ((AddTool) tools.get(1)).getFactory().getName());
	}

	@Test
	public void incrementerAddsOneWrappedToItsWidth() {
		Component inc = place(0, 8);
		assertEquals(8, run(inc, 7));
		assertEquals(0, run(inc, 255));
	}

	@Test
	public void counterCountsRisingEdgesOnlyAndWraps() {
		Component counter = place(1, 2);
		int[] clock = { 0, 1, 1, 0, 1, 0, 1, 0, 1 };
		// Rising edges at positions 1, 4, 6 and 8 count. At width 2 the fourth edge wraps 3 to 0,
		// and holding clock 1 at position 2 adds nothing.
		int[] count = { 0, 1, 1, 1, 2, 2, 3, 3, 0 };
		for (int i = 0; i < clock.length; i++) assertEquals(count[i], run(counter, clock[i]));
	}

	@Test
	public void counterPokeCaretTypesHexAndCancels() {
		Component counter = place(1, 8);
		// Narrowing the width after placing must also narrow end 1.
		counter.getAttributeSet().setValue(Counter.WIDTH_ATTRIBUTE, BitWidth.create(4));
		assertEquals(4, counter.getEnd(1).getWidth().getWidth());
		assertEquals(1, run(counter, 1));
		Caret caret = ((Pokable) counter.getFeature(Pokable.class)).getPokeCaret(new ComponentUserEvent(state));
		String keys = "3g5";
		for (int i = 0; i < keys.length(); i++) {
			// KEY_TYPED events must carry VK_UNDEFINED as the key code and the character in
			// keyChar.
			caret.keyTyped(new KeyEvent(new Container(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i)));
		}
		// After typing 3, g and 5, the output must read 5 while editing. Cancelling must leave the
		// stored count at the 1 from the earlier edge.
		assertEquals(5, state.getValue(counter.getEnd(1).getLocation()).toIntValue());
		caret.cancelEditing();
		assertEquals(1, ((Counter) counter).getCounterState(state).getValue().toIntValue());
	}
}
