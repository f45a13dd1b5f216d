package com.lanbenix.incr;

import com.lanbenix.logisim.data.Value;

class CounterState {
	private Value value;
	// The clock's value at the last propagation, to see a rising edge.
	boolean clock;

	CounterState(Value value) {
		this.value = value;
	}

	public Value getValue() { return value; }

	public void setValue(Value value) { this.value = value; }
}
