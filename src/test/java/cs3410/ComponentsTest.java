/*
 * Tests the cs3410 library, which must list its six tools in a fixed order. The register file,
 * program ROM and LED are each placed at (100, 100), driven through one CircuitState per test, and
 * propagated directly. Outputs are read as ints from end locations, and the LED test reads pixels
 * of what it draws.
 */
package cs3410;

import static org.junit.Assert.assertEquals;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;
import com.lanbenix.logisim.tools.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;
import org.junit.Test;

public class ComponentsTest {

    private final CircuitState state = new CircuitState(new Circuit("test"));
    private final List tools = new Components().getTools();

    /**
     * The index is the tool's position in the order that listsToolsInOrder checks.
     */
    private Component place(int tool) {
        ComponentFactory f = ((AddTool) tools.get(tool)).getFactory();
        return f.createComponent(Location.create(100, 100), f.createAttributeSet());
    }

    private void drive(Component c, int[] values) {
        for (int i = 0; i < values.length; i++) {
            state.setValue(c.getEnd(i).getLocation(), Value.createKnown(BitWidth.create(32), values[i]), null, 0);
        }
        c.propagate(state);
    }

    private int out(Component c, int end) {
        return state.getValue(c.getEnd(end).getLocation()).toIntValue();
    }

    @Test
    public void listsToolsInOrder() {
        String[] names = { "MIPS ALU", "RegisterFile32", "Program32", "LED", "Incrementer", "Counter" };
        assertEquals(names.length, tools.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((AddTool) tools.get(i)).getFactory().getName());
        }
    }

    @Test
    public void registerFileWritesOnRisingEdgeWithWE() {
        Component regs = place(1);
        // clk, WE, rW, W, rA, rB
        drive(regs, new int[] { 0, 1, 5, 42, 5, 5 });
        assertEquals(0, out(regs, 6));
        drive(regs, new int[] { 1, 1, 5, 42, 5, 5 });
        // clk went from 0 to 1 with WE 1, so register 5 holds 42, and both ports, which read
        // register 5, show it.
        assertEquals(42, out(regs, 6));
        assertEquals(42, out(regs, 7));
        // clk stays 1, so 77 is not written; then an edge with WE 0 does not write 99 either.
        drive(regs, new int[] { 1, 1, 5, 77, 5, 5 });
        drive(regs, new int[] { 0, 0, 5, 99, 5, 5 });
        drive(regs, new int[] { 1, 0, 5, 99, 5, 5 });
        assertEquals(42, out(regs, 6));
        drive(regs, new int[] { 0, 1, 0, 7, 0, 5 });
        drive(regs, new int[] { 1, 1, 0, 7, 0, 5 });
        // The write to register 0 is discarded.
        assertEquals(0, out(regs, 6));
    }

    @Test
    public void program32ReadsWordsFromContents() {
        Component rom = place(2);
        rom.getAttributeSet().setValue(Program32.CONTENTS, "deadbeef 1\n 2");
        // Three words sit at PCs 0, 4 and 8, and PC 12, past the end, gives 0. The newline and
        // leading space only separate words.
        int[] expected = { 0xdeadbeef, 1, 2, 0 };
        for (int i = 0; i < expected.length; i++) {
            drive(rom, new int[] { 4 * i });
            assertEquals(expected[i], out(rom, 1));
        }
        rom.getAttributeSet().setValue(Program32.CONTENTS, "7");
        drive(rom, new int[] { 0 });
        assertEquals(7, out(rom, 1));
    }

    @Test
    public void ledShowsItsColourWhenItsInputIsOne() {
        Component led = place(3);
        led.getAttributeSet().setValue(LED.COLOR_OPTION, "Blue");
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        drive(led, new int[] { 1 });
        led.draw(new ComponentDrawContext(image.getGraphics(), state));
        // Pixel (90, 100), 10 to the left of the anchor, must be blue while the input is 1 and
        // light grey after it drops to 0.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(90, 100));
        drive(led, new int[] { 0 });
        led.draw(new ComponentDrawContext(image.getGraphics(), state));
        assertEquals(Color.LIGHT_GRAY.getRGB(), image.getRGB(90, 100));
    }
}
