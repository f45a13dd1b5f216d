/*
 * Command-line grader that opens a solution project, takes its Tester circuit and replaces the ALU
 * component inside it with a generated adapter circuit wrapping the submission's own ALU circuit.
 * The adapter's fixed pins are wired to the submission's pins by working out where each pin sits
 * on the subcircuit's generated outline, through getSubcircuitData, recomputeBounds, computeAxis
 * and getSubcircuitPinLocation. Both generated circuits are then added to the submission project.
 * With hw1run, CheckHW1 starts the simulator ticking and prints one table row per clock cycle from
 * labelled tester components, then exits. Lookup failures raise TesterException, which main
 * reports.
 */
package cs316;

import com.lanbenix.logisim.circuit.Circuit;
import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.circuit.Pin;
import com.lanbenix.logisim.circuit.PinFactory;
import com.lanbenix.logisim.circuit.Simulator;
import com.lanbenix.logisim.circuit.SimulatorEvent;
import com.lanbenix.logisim.circuit.SimulatorListener;
import com.lanbenix.logisim.circuit.Subcircuit;
import com.lanbenix.logisim.circuit.Wire;
import com.lanbenix.logisim.comp.Component;
import com.lanbenix.logisim.comp.ComponentFactory;
import com.lanbenix.logisim.comp.ManagedComponent;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Direction;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;
import com.lanbenix.logisim.file.LogisimFileActions;
import com.lanbenix.logisim.gui.log.Loggable;
import com.lanbenix.logisim.proj.Project;
import com.lanbenix.logisim.proj.ProjectActions;
import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class Tester
{

    // --------------------------------------------------------------------------
    // This section contains code to find various types of components in an
    // existing project.

    static PinFactory pin_factory = PinFactory.instance;

    /**
     * Scan through a project looking for a subcircuit by name.
     */
    private static Circuit getCircuit(Project proj, String name)
    {
        Circuit result = null;

        // Circuits show up among the file's tools as AddTools whose factory is a Circuit; the
        // first one whose name matches exactly, case included, is returned, and no match raises
        // TesterException.
        for (Iterator it = proj.getLogisimFile().getTools().iterator(); it.hasNext();)
        {
            Tool t = (Tool) it.next();
            if (t instanceof AddTool)
            {
                ComponentFactory comp = ((AddTool) t).getFactory();
                if (comp instanceof Circuit)
                {
                    Circuit circ = (Circuit) comp;
                    if (circ.getName().equals(name)) return circ;
                }
            }
        }

        throw new TesterException("Circuit " + name + " not found.");
    }

    /**
     * Find a given component within a circuit. If it is a subcircuit, it is
     * identified by the name of its underlying circuit, otherwise it is
     * identified by its label.
     */
    private static Component getComponent(Circuit circ, String name)
    {
        for (Iterator it = circ.getNonWires().iterator(); it.hasNext();)
        {
            // Every non-wire component must be a ManagedComponent or the cast throws; on duplicate
            // names the first one in iteration order wins.
            ManagedComponent c = (ManagedComponent) it.next();
            if (c instanceof Subcircuit)
            {
                if (name.equals(((Subcircuit) c).getSubcircuit().getName())) return c;
            }
            else
            {
                // Any non-subcircuit component is matched by the pin label attribute, so
                // components without a label never match.
                if (name.equals( c.getAttributeSet().getValue(Pin.label_attr))) return c;
            }
        }

        throw new TesterException("Component " + name + " not found.");
    }

    // --------------------------------------------------------------------------
    // This section contains code to create new components.

    /**
     * Create a new pin at the given location with the given data width and
     * direction.
     */
    private static Pin getPin(int x, int y, boolean output, int width)
    {
        AttributeSet attrs = pin_factory.createAttributeSet();
        // A true type value makes the pin an output; only outputs are turned to face west, and
        // inputs keep the factory's default facing.
        attrs.setValue(Pin.type_attr, new Boolean(output));
        attrs.setValue(Pin.width_attr, BitWidth.create(width));
        if (output) attrs.setValue(Pin.facing_attr, Direction.WEST);

        return (Pin) pin_factory.createComponent(Location.create(x, y), attrs);
    }

    /**
     * Create a new wire.
     */
    private static Wire getWire(int x1, int y1, int x2, int y2)
    {
        return Wire.create(Location.create(x1, y1), Location.create(x2, y2));
    }

    // --------------------------------------------------------------------------
    // This section contains code to get information about existing components.

    private static class CompData
    {
        /**
         * Filled by getSubcircuitData: the subcircuit instance, its pins in sorted order and the
         * outline computed for them.
         */
        Subcircuit circ;
        ArrayList pins;
        Bounds bounds;
    }

    private static class PinData implements Comparable
    {
        Pin pin;
        /**
         * Position of the pin relative to the top-left corner of the outline; it stays null until
         * recomputeBounds runs.
         */
        Location offset;

        PinData(Pin p)
        {
            pin = p;
        }

        /**
         * Orders pins along their edge: east- and west-facing pins compare by y, then by x, while
         * north- and south-facing pins have their coordinates swapped so they compare by x, then
         * by y. For example, two east-facing pins at (10,40) and (10,20) give 40 - 20 > 0, so the
         * upper pin sorts first.
         */
        public int compareTo(Object otherRaw)
        {
            PinData other = (PinData) otherRaw;
            int x0, y0;
            Direction dir0 = pin.getDirection();
            Location loc0 = pin.getLocation();
            if (dir0 == Direction.EAST || dir0 == Direction.WEST)
            {
                x0 = loc0.getX();
                y0 = loc0.getY();
            }
            else
            {
                y0 = loc0.getX();
                x0 = loc0.getY();
            }

            int y1, x1;
            Location loc1 = other.pin.getLocation();
            Direction dir1 = other.pin.getDirection();
            if (dir1 == Direction.EAST || dir1 == Direction.WEST)
            {
                x1 = loc1.getX();
                y1 = loc1.getY();
            }
            else
            {
                y1 = loc1.getX();
                x1 = loc1.getY();
            }

            return (y0 != y1) ? (y0 - y1) : (x0 - x1);
        }
    }

    /**
     * Get information about a subcircuit.
     */
    private static CompData getSubcircuitData(Subcircuit circ)
    {
        ArrayList pins = new ArrayList();
        for (Iterator it = circ.getSubcircuit().getNonWires().iterator(); it.hasNext();)
        {
            Component c = (Component) it.next();
            // Only Pin components inside the underlying circuit count; their labels are not
            // checked here.
            if (c instanceof Pin) pins.add(new PinData((Pin) c));
        }
        // Sorting must come before recomputeBounds, because offsets are handed out in list order,
        // and that order fixes each pin's place along its side.
        Collections.sort(pins);

        CompData ret = new CompData();
        ret.circ = circ;
        ret.pins = pins;
        recomputeBounds(ret);

        return ret;
    }

    /**
     * Returns the location (where a wire gets connected) of a subcircuit pin.
     */
    private static Location getSubcircuitPinLocation(CompData data, String name)
    {
        for (Iterator it = data.pins.iterator(); it.hasNext();)
        {
            PinData pd = (PinData) it.next();
            // Labels match case-insensitively, and the first match in sorted order wins.
            if (name.equalsIgnoreCase(pd.pin.getLabel()))
            {
                Location loc = data.circ.getLocation();
                // Starts from the component's anchor, moves to the outline's corner (the bounds
                // origin is the negated anchor offset), then adds the pin's own offset.
                Location base = loc.translate(Direction.EAST, data.bounds.getX(), data.bounds.getY());
                base = base.translate(Direction.EAST, pd.offset.getX(), pd.offset.getY());
                return base;
            }
        }

        throw new TesterException("Pin " + name + " not found.");
    }

    private static void recomputeBounds(CompData data)
    {
        ArrayList pins = data.pins;

        // count the number of ports on each side.
        int[] n = new int[4];
        // Direction hash codes serve as the slot index into the four-entry arrays, so the four
        // directions must hash to distinct values from 0 to 3.
        int east = Direction.EAST.hashCode();
        int west = Direction.WEST.hashCode();
        int north = Direction.NORTH.hashCode();
        int south = Direction.SOUTH.hashCode();
        for (Iterator it = pins.iterator(); it.hasNext();)
        {
            PinData pd = (PinData) it.next();
            int di = pd.pin.getDirection().hashCode();
            n[di]++;
        }

        // compute bounds
        int[] start = new int[4];
        // Pins facing east or west stand on the vertical edges, so they set the height; north and
        // south pins set the width. Both calls fill their own two slots of the shared start array.
        int ht = computeAxis(start, n, east, west);
        int wid = computeAxis(start, n, north, south);

        // set component offset from the first side that has pins
        int x, y;
        // The anchor becomes the first pin on the first populated side, taken in the order west,
        // south, east, north; each branch gives that pin's offset from the assignment loop below.
        if (n[west] > 0)
        {
            x = wid;
            y = start[west];
        }
        else if (n[south] > 0)
        {
            x = start[south];
            y = 0;
        }
        else if (n[east] > 0)
        {
            x = 0;
            y = start[east];
        }
        else if (n[north] > 0)
        {
            x = start[north];
            y = ht;
        }
        else
        {
            x = 0;
            y = 0;
        }
        // Example with three west pins and no others: height 30, west start 5, width 30, so the
        // anchor is (30,5), the bounds are (-30,-5,30,30) and the pins get offsets (30,5), (30,15)
        // and (30,25).
        data.bounds = Bounds.create(-x, -y, wid, ht);

        // now determine pin locations
        Arrays.fill(n, 0);
        for (Iterator pinIter = pins.iterator(); pinIter.hasNext();)
        {
            PinData pd = (PinData) pinIter.next();
            int di = pd.pin.getDirection().hashCode();
            // East-facing pins sit on the left edge (x 0), west-facing on the right (x wid),
            // north-facing on the bottom (y ht) and south-facing on the top (y 0).
            if (di == east)
                pd.offset = Location.create(0, start[east] + n[di]);
            else if (di == west)
                pd.offset = Location.create(wid, start[west] + n[di]);
            else if (di == north)
                pd.offset = Location.create(start[north] + n[di], ht);
            else if (di == south) pd.offset = Location.create(start[south] + n[di], 0);
            // Pins on one side are spaced 10 units apart.
            n[di] += 10;
        }
    }

    /**
     * compute bounds on some axis -- specifically for ports on dirA and dirB.
     */
    private static int computeAxis(int[] start, int[] n, int dirA, int dirB)
    {
        // Counts the pins on the other two sides, which decide the margin when a side is crowded.
        int others = n[0] + n[1] + n[2] + n[3] - n[dirA] - n[dirB];
        int max = Math.max(n[dirA], n[dirB]);
        int dim;
        int maxOffs;
        switch (max)
        {
        // Up to two pins on the busier side fit in a 30-unit edge; a single pin with no pins
        // elsewhere is put in the middle at 15.
        case 0:
        case 1:
            dim = 30;
            maxOffs = (others == 0) ? 15 : 10;
            break;
        case 2:
            dim = 30;
            maxOffs = 10;
            break;
        default:
            // Three or more pins need 10 units each; when the other axis also has pins, 10 more
            // units are added and the margin grows to 10.
            if (others == 0)
            {
                dim = 10 * max;
                maxOffs = 5;
            }
            else
            {
                dim = 10 * max + 10;
                maxOffs = 10;
            }
        }
        // The side with fewer pins is centred by half the difference, rounded down: with 4 east
        // pins, 1 west pin and none elsewhere, the east start is 5 and the west start is 5 + 10 *
        // (3 / 2) = 15, on a 40-unit edge.
        start[dirA] = maxOffs + 10 * ((max - n[dirA]) / 2);
        start[dirB] = maxOffs + 10 * ((max - n[dirB]) / 2);
        return dim;
    }

    // --------------------------------------------------------------------------
    // This section contains miscellaneous utility functions.

    /**
     * Connects two locations with three wires: horizontally from a to column x,
     * vertically along x, then horizontally to b.
     */
    private static void connectWireThroughX(Circuit circ, Location a, int x, Location b)
    {
        // Three segments meet at (x, a.y) and (x, b.y), so each column x chosen by the caller
        // holds that connection's vertical run.
        circ.add(getWire(a.getX(), a.getY(), x, a.getY()));
        circ.add(getWire(x, a.getY(), x, b.getY()));
        circ.add(getWire(x, b.getY(), b.getX(), b.getY()));
    }

    // --------------------------------------------------------------------------
    // This section contains code to run the simulation.

    /**
     * Simulate the homework and test it against the test data.
     */
    private static class CheckHW1 implements SimulatorListener
    {
        Simulator sim;
        Project proj;
        CircuitState state;
        /**
         * Format entries in the order their values are printed in each row, matching the header
         * columns.
         */
        ArrayList components = new ArrayList();
        Circuit tester;
        /**
         * Events that arrive before this is set are ignored.
         */
        boolean started = false;
        /**
         * Flips on each completed propagation; a row is printed only when it turns false, so once
         * every two propagations.
         */
        boolean high = false;
        /**
         * Remaining rows to print; the run stops once it drops below zero.
         */
        int numTicks;

        private static class Format
        {
            Loggable component;
            boolean hex;
            /**
             * When set, any nonzero value from this component marks the whole row.
             */
            boolean yellNZ;

            Format(Component component, boolean hex, boolean yellNZ)
            {
                // Every listed component must implement Loggable, or this cast throws.
                this.component = (Loggable) component;
                this.hex = hex;
                this.yellNZ = yellNZ;
            }
        }

        CheckHW1(Project subm_proj, Circuit tester, int ticks)
        {
            this.proj = subm_proj;
            this.tester = tester;
            sim = proj.getSimulator();
            state = proj.getCircuitState();
            numTicks = ticks;
            StringBuffer s = new StringBuffer();

            // Each lookup throws TesterException if the label is missing from the tester circuit.
            components.add(new Format(getComponent(tester, "Count"), true, false));
            s.append("#  ");

            components.add(new Format(getComponent(tester, "Input A"), true, false));
            components.add(new Format(getComponent(tester, "Input B"), true, false));
            components.add(new Format(getComponent(tester, "Input Sa"), true, false));
            components.add(new Format(getComponent(tester, "Input Op"), false, false));
            s.append("A        ");
            s.append("B        ");
            s.append("Sa ");
            s.append("Op   ");

            components.add(new Format(getComponent(tester, "Expect C"), true, false));
            components.add(new Format(getComponent(tester, "Expect O"), false, false));
            s.append("[expct C ");
            s.append("O]");

            components.add(new Format(getComponent(tester, "Output C"), true, false));
            components.add(new Format(getComponent(tester, "Output O"), false, false));
            s.append("[reslt C ");
            s.append("O]");

            components.add(new Format(getComponent(tester, "C Different"), true, true));
            components.add(new Format(getComponent(tester, "O Different"), false, true));
            s.append("[diff? C ");
            s.append("O]");

            System.out.println(s);

            // The reset is requested before the listener is added, and started is set before
            // ticking is switched on at a tick frequency of 1000.
            sim.requestReset();
            sim.setTickFrequency(1000);
            sim.addSimulatorListener(this);
            started = true;
            sim.setIsTicking(true);
        }

        public void propagationCompleted(SimulatorEvent e)
        {
            if (!started) return;
            high = !high;
            if (high)
            {
                // clock = high.
            }
            else
            {
                // clock = low.
                StringBuffer s = new StringBuffer();
                boolean yell = false;
                for (Iterator i = components.iterator(); i.hasNext();)
                {
                    Format f = (Format) i.next();
                    // Values are read from the project's circuit state captured in the
                    // constructor.
                    Value v = f.component.getLogValue(state, null);

                    // keep track of whether anything said "yell!"
                    if (f.yellNZ && (v.toIntValue() != 0)) yell = true;

                    // print out pin value
                    if (f.hex)
                        s.append(v.toHexString());
                    else
                        s.append(v.toString());
                    s.append(" ");
                }

                // A trailing asterisk flags a row in which either difference component was
                // nonzero.
                if (yell)
                    s.append("*");
                else
                    s.append(" ");
                System.out.println(s);

                // Rows are printed before the decrement, so a starting count of 255 prints 256
                // rows, for counts 255 down to 0.
                if (--numTicks < 0)
                {
                    sim.setIsTicking(false);
                    // Ends the whole JVM with status 0 as soon as the last row is printed.
                    System.exit(0);
                }
            }

        }

        public void tickCompleted(SimulatorEvent e)
        {
        }

        public void simulatorStateChanged(SimulatorEvent e)
        {
        }

    }

    // --------------------------------------------------------------------------
    // This section contains the interface of the program.

    /**
     * test homework #1, optionally running it after completion.
     */
    private static void testHW1(File solution, File submission, boolean runSimulation)
            throws Exception
    {

        // REQUIRES:
        // * solution must be a valid circuit and exist.
        // * submission must be a valid circuit and exist.
        // * solution must include a subcircuit named "Tester" which
        // contains an "ALU" component; that component is replaced by an
        // adapter wrapping the submission's "ALU" circuit.
        // EFFECTS: modifies the submission to include the adapter and
        // "Tester" circuits.
        // Always prepares the project for later simulation; can optionally
        // also run the simulation.

        // Read in the solution and find the circuit Tester within.
        Project soln_proj = ProjectActions.doOpen(null, solution);
        // The solution must contain a circuit named exactly Tester.
        Circuit tester = getCircuit(soln_proj, "Tester");
        // The renamed tester is the one later added to the submission project.
        tester.setName("CS316.Tester");
        Component soln_comp = getComponent(tester, "ALU");
        // Saved so the adapter instance can take the removed ALU's place.
        Location soln_loc = soln_comp.getLocation();

        Project subm_proj = ProjectActions.doOpen(null, submission);
        // The submission must have a circuit named ALU, matched case-sensitively.
        Circuit subm_circ = getCircuit(subm_proj, "ALU");

        Circuit adapter = new Circuit("CS316.Adapter");
        Pin pin_A, pin_B, pin_C, pin_Sa, pin_Op, pin_O;
        // Inputs A, B, Sa and Op (32, 32, 5 and 4 bits) sit in a column at x 100, and outputs C
        // and O (32 bits and 1 bit) at x 500, 100 units apart vertically.
        pin_A = getPin(100, 100, false, 32);
        pin_B = getPin(100, 200, false, 32);
        pin_Sa = getPin(100, 300, false, 5);
        pin_Op = getPin(100, 400, false, 4);
        pin_C = getPin(500, 100, true, 32);
        pin_O = getPin(500, 200, true, 1);
        adapter.add(pin_A);
        adapter.add(pin_B);
        adapter.add(pin_Sa);
        adapter.add(pin_Op);
        adapter.add(pin_C);
        adapter.add(pin_O);

        // The submission's ALU is placed at (300,500) inside the adapter, between the input and
        // output columns.
        Subcircuit subm_comp = (Subcircuit) subm_circ.createComponent(Location.create(300, 500),
                subm_circ.createAttributeSet());
        // Pin positions depend only on the instance's location and its circuit's pins, so they can
        // be computed before the instance is added.
        CompData data = getSubcircuitData(subm_comp);
        adapter.add(subm_comp);

        // Each connection gets its own column (200 to 230 for inputs, 400 and 410 for outputs), so
        // the vertical runs never share an x coordinate.
        connectWireThroughX(adapter, pin_A.getLocation(), 200, getSubcircuitPinLocation(data, "A"));
        connectWireThroughX(adapter, pin_B.getLocation(), 210, getSubcircuitPinLocation(data, "B"));
        connectWireThroughX(adapter, pin_Sa.getLocation(), 220, getSubcircuitPinLocation(data, "Sa"));
        connectWireThroughX(adapter, pin_Op.getLocation(), 230, getSubcircuitPinLocation(data, "Op"));
        connectWireThroughX(adapter, pin_C.getLocation(), 400, getSubcircuitPinLocation(data, "C"));
        connectWireThroughX(adapter, pin_O.getLocation(), 410, getSubcircuitPinLocation(data, "O"));

        // The solution's ALU is swapped for an instance of the adapter at the same location.
        tester.remove(soln_comp);
        tester.add(adapter.createComponent(soln_loc, adapter.createAttributeSet()));

        // The adapter goes in before the tester that holds an instance of it.
        subm_proj.doAction(LogisimFileActions.addCircuit(adapter));
        subm_proj.doAction(LogisimFileActions.addCircuit(tester));
        subm_proj.setCurrentCircuit(tester);

        // Only the tester circuit is kept from the solution, so its project window is closed.
        soln_proj.getFrame().dispose();

        // With 255 ticks, CheckHW1 prints 256 rows before exiting.
        if (runSimulation) new CheckHW1(subm_proj, tester, 255);
    }

    public static void usage()
    {
        // Prints the command syntax, then exits with status -1, so main never continues past a
        // usage call.
        System.out.println("Usage:\n\nttjava cs316.Tester <command> <solution.circ> <submission.circ>");
        System.out.println("Commands:\n\thw1,hw1run  - Prepare HW1 test circuit (and optionally, run it)");
        System.exit(-1);
    }

    public static void main(String[] args) throws Exception
    {
        // Fewer than three arguments stops the program before any file is touched.
        if (args.length < 3) usage();
        File sol = new File(args[1]);
        File sub = new File(args[2]);
        // Both files are checked before anything is opened, and each missing one ends the run with
        // status -1.
        if (!sol.exists())
        {
            System.out.println(args[1] + " does not exist.");
            System.exit(-1);
        }
        if (!sub.exists())
        {
            System.out.println(args[2] + " does not exist.");
            System.exit(-1);
        }
        try
        {
            // hw1run prepares and simulates, hw1 only prepares, and any other command prints usage
            // and exits.
            if (args[0].equals("hw1run"))
                testHW1(sol, sub, true);
            else if (args[0].equals("hw1"))
                testHW1(sol, sub, false);
            else
                usage();
        }
        catch (TesterException e)
        {
            // Lookup failures print a trace and exit with status -1. Other exceptions propagate out
            // of main.
            e.printStackTrace(System.out);
            System.exit(-1);
        }
    }

}
