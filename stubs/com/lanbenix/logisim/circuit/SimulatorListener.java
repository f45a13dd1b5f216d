// Stand-in for the host's interface.
package com.lanbenix.logisim.circuit;

public interface SimulatorListener {
    void propagationCompleted(SimulatorEvent e);
    void tickCompleted(SimulatorEvent e);
    void simulatorStateChanged(SimulatorEvent e);
}
