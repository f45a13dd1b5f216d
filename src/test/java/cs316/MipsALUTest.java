/*
 * Checks one or two rows per ALU operation by driving A, B, Sa and Op, propagating, and comparing
 * C in hex together with O, as in "00000003 0".
 */
package cs316;

import static org.junit.Assert.assertEquals;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;
import com.lanbenix.logisim.tools.*;

import org.junit.Test;

public class MipsALUTest
{

    private final CircuitState state = new CircuitState(new Circuit("test"));
    /**
     * This is the first tool of the cs3410 library, which that library's own test names MIPS ALU.
     */
    private final ComponentFactory factory = ((AddTool) new cs3410.Components().getTools().get(0)).getFactory();
    private final Component alu = factory.createComponent(Location.create(100, 100), factory.createAttributeSet());

    // Returns C and O for the inputs A, B, Sa and Op.
    private String op(int op, int a, int b, int sa)
    {
        int[] in = { a, b, sa, op };
        // All four inputs are driven 32 bits wide, whatever the end's width.
        for (int i = 0; i < in.length; i++)
            state.setValue(alu.getEnd(i).getLocation(), Value.createKnown(BitWidth.create(32), in[i]), null, 0);
        alu.propagate(state);
        return state.getValue(alu.getEnd(4).getLocation()).toHexString() + " " + state.getValue(alu.getEnd(5).getLocation());
    }

    @Test
    public void computesTheOpTable()
    {
        assertEquals("0000f000 0", op(0x0, 0xf0f0, 0xff00, 0));
        assertEquals("00000003 0", op(0x4, 1, 2, 0));
        assertEquals("80000000 1", op(0x4, 0x7fffffff, 1, 0));
        assertEquals("80000000 0", op(0x5, 0x7fffffff, 1, 0));
        assertEquals("fffffffe 0", op(0x6, 5, 7, 0));
        assertEquals("7fffffff 1", op(0x6, 0x80000000, 1, 0));
        // This compare is signed, so -1 < 1 gives 1; the unsigned op 9 below gives 0 for the same
        // inputs.
        assertEquals("00000001 0", op(0x8, -1, 1, 0));
        assertEquals("00000000 0", op(0x9, -1, 1, 0));
        assertEquals("00000010 0", op(0xC, 0, 1, 4));
        assertEquals("08000000 0", op(0xD, 0, 0x80000000, 4));
        assertEquals("f8000000 0", op(0xE, 0, 0x80000000, 4));
        // Op 0xF ignores Sa and shifts B left by 16.
        assertEquals("12340000 0", op(0xF, 0, 0x1234, 0));
    }

}
