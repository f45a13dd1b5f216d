/*
 * Keeps each library's factories by name, then builds a counter, a register file, a program ROM
 * and an ALU at separate x positions. Inputs are written into one shared CircuitState at the ends'
 * locations, propagate is called on the component itself, and outputs are read back from the same
 * state as hex. No component is ever added to the circuit.
 */
import com.lanbenix.logisim.circuit.Circuit;
import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.comp.Component;
import com.lanbenix.logisim.comp.ComponentFactory;
import com.lanbenix.logisim.data.Attribute;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;
import com.lanbenix.logisim.tools.AddTool;
import com.lanbenix.logisim.tools.Library;

import java.util.HashMap;
import java.util.Iterator;

// Does the host's part: loads the libraries by class name, places their components, drives and propagates them.
public class LibraryExample {
    /**
     * Maps factory name to factory; a name that both libraries offer keeps the factory loaded
     * last.
     */
    static HashMap factories = new HashMap();
    /**
     * Every component shares this state; placing them 1000 apart in x keeps their end locations
     * from colliding.
     */
    static CircuitState state = new CircuitState(new Circuit("example"));

    public static void main(String[] args) throws Exception {
        String[] names = { "cs3410.Components", "com.lanbenix.incr.Components" };
        for (int i = 0; i < names.length; i++) {
            Library lib = (Library) Class.forName(names[i]).newInstance();
            System.out.println(lib.getDisplayName() + ":");
            for (Iterator it = lib.getTools().iterator(); it.hasNext();) {
                ComponentFactory f = ((AddTool) it.next()).getFactory();
                System.out.println("  " + f.getName());
                factories.put(f.getName(), f);
            }
        }
        Component counter = place("Counter", 0);
        // Clock values 1,0,1,0,1,0 give three rising edges.
        for (int i = 1; i <= 6; i++) drive(counter, new int[] { i % 2 });
        System.out.println("Counter clocked 3 times: " + out(counter, 1));
        Component regs = place("RegisterFile32", 1000);
        // The inputs are clk, WE, rW, W, rA, rB. clk is low here, so the next call is a rising
        // edge that writes 42 into register 5.
        drive(regs, new int[] { 0, 1, 5, 42, 5, 0 });
        drive(regs, new int[] { 1, 1, 5, 42, 5, 0 });
        System.out.println("RegisterFile32 after writing 42 to $5: A=$5=" + out(regs, 6) + " B=$0=" + out(regs, 7));
        Component rom = place("Program32", 2000);
        AttributeSet attrs = rom.getAttributeSet();
        // The set holds only the contents attribute, so the iterator's first element is it. PC 4
        // then selects the second word, 00400093.
        attrs.setValue((Attribute) attrs.getAttributes().iterator().next(), "deadbeef 00400093");
        drive(rom, new int[] { 4 });
        System.out.println("Program32 at PC 4: " + out(rom, 1));
        Component alu = place("MIPS ALU", 3000);
        // A=6, B=7, Sa=0, Op=4 adds with an overflow check, giving C=0000000d and O=0.
        drive(alu, new int[] { 6, 7, 0, 4 });
        System.out.println("MIPS ALU 6 add 7: C=" + out(alu, 4) + " O=" + out(alu, 5));
    }

    static Component place(String name, int x) {
        ComponentFactory f = (ComponentFactory) factories.get(name);
        return f.createComponent(Location.create(x, 0), f.createAttributeSet());
    }

    static void drive(Component c, int[] values) {
        for (int i = 0; i < values.length; i++) {
            state.setValue(c.getEnd(i).getLocation(), Value.createKnown(BitWidth.create(32), values[i]), null, 0);
        }
        c.propagate(state);
    }

    static String out(Component c, int end) {
        return state.getValue(c.getEnd(end).getLocation()).toHexString();
    }
}
