// Stand-in for the host's class: resets the project's current circuit and ticks its clocks on a thread of its own.
package com.lanbenix.logisim.circuit;

import com.lanbenix.logisim.proj.*;

import java.util.*;

public class Simulator {
    private final Project proj;
    private final ArrayList listeners = new ArrayList();
    private int frequency = 1;
    private volatile boolean ticking;

    public Simulator(Project proj) { this.proj = proj; }

    public void requestReset() {
        // Runs at once on the caller's thread; the host's reset is a request its simulation thread
        // carries out.
        CircuitState state = proj.getCircuitState();
        state.reset();
        state.propagate();
    }

    public void setTickFrequency(int frequency) { this.frequency = frequency; }
    public void addSimulatorListener(SimulatorListener l) { listeners.add(l); }

    public void setIsTicking(boolean value) {
        boolean start = value && !ticking;
        // No simulatorStateChanged is fired here, unlike the host.
        ticking = value;
        if (!start) return;
        new Thread() {
            public void run() {
                try {
                    while (ticking) {
                        Thread.sleep(1000 / frequency);
                        tick();
                    }
                } catch (InterruptedException e) {
                }
            }
        }.start();
    }

    private void tick() {
        CircuitState state = proj.getCircuitState();
        for (Iterator it = state.getCircuit().getNonWires().iterator(); it.hasNext();) {
            Object c = it.next();
            if (c instanceof Clock) ((Clock) c).tick(state);
        }
        state.propagate();
        SimulatorEvent e = new SimulatorEvent();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            SimulatorListener l = (SimulatorListener) it.next();
            l.propagationCompleted(e);
            l.tickCompleted(e);
        }
    }
}
