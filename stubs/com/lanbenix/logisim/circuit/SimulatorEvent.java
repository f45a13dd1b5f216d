// Stand-in for the host's class: an event of the simulator.
package com.lanbenix.logisim.circuit;

public class SimulatorEvent {
}
