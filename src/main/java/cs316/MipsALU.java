/*
 * An ALU component with four inputs on the left edge, at y offsets -10, 0, 10 and 20 from the
 * anchor, and two outputs on the right. Each propagate masks Sa to 5 bits and Op to 4 bits and
 * picks one of 16 operations on A and B. It then writes the 32-bit result C and the one-bit
 * overflow O with a delay of 1. Only the nested factory, exposed as the static factory field,
 * calls the private constructor.
 */
package cs316;

import com.lanbenix.logisim.circuit.CircuitState;
import com.lanbenix.logisim.comp.AbstractComponentFactory;
import com.lanbenix.logisim.comp.Component;
import com.lanbenix.logisim.comp.ComponentDrawContext;
import com.lanbenix.logisim.comp.ComponentFactory;
import com.lanbenix.logisim.comp.EndData;
import com.lanbenix.logisim.comp.ManagedComponent;
import com.lanbenix.logisim.data.Attribute;
import com.lanbenix.logisim.data.AttributeSet;
import com.lanbenix.logisim.data.AttributeSets;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;

class MipsALU extends ManagedComponent
{

    private static class Factory extends AbstractComponentFactory
    {
        public String getName()
        {
            return "MIPS ALU";
        }

        public String getDisplayName()
        {
            return "MIPS ALU";
        }

        public Component createComponent(Location loc, AttributeSet attrs)
        {
            return new MipsALU(loc, attrs);
        }

        public Bounds getOffsetBounds(AttributeSet attrs)
        {
            return Bounds.create(-40, -20, 40, 50);
        }

        public AttributeSet createAttributeSet()
        {
            return AttributeSets.fixedSet(new Attribute[0], new Object[0]);
        }
    }

    public static final ComponentFactory factory = new Factory();

    // Ends A, B, Sa and Op are inputs down the left side; C and O are outputs on the right.
    private static final int A = 0, B = 1, SA = 2, OP = 3, C = 4, O = 5;
    private static final int[] INPUT_WIDTHS = { 32, 32, 5, 4 };
    private static final BitWidth WORD = BitWidth.create(32);

    private MipsALU(Location loc, AttributeSet attrs)
    {
        super(loc, attrs, 6);
        for (int i = A; i <= OP; i++)
            setEnd(i, loc.translate(-40, 10 * i - 10), BitWidth.create(INPUT_WIDTHS[i]), EndData.INPUT_ONLY);
        setEnd(C, loc, WORD, EndData.OUTPUT_ONLY);
        setEnd(O, loc.translate(0, 10), BitWidth.ONE, EndData.OUTPUT_ONLY);
    }

    public ComponentFactory getFactory()
    {
        return factory;
    }

    private int input(CircuitState state, int end)
    {
        return state.getValue(getEndLocation(end)).toIntValue();
    }

    public void propagate(CircuitState state)
    {
        int a = input(state, A);
        int b = input(state, B);
        // The masks keep the shift in 0..31 and the opcode in 0..15 when wider values are driven.
        int sa = input(state, SA) & 31;
        int c;
        // O is the signed overflow of add and sub, and 0 for every other op.
        int o = 0;
        switch (input(state, OP) & 15)
        {
        case 0x0: c = a & b; break;
        case 0x1: c = a | b; break;
        case 0x2: c = a ^ b; break;
        case 0x3: c = ~(a | b); break;
        // Overflow is set when c's sign differs from both a's and b's: 0x7fffffff + 1 = 0x80000000
        // gives O = 1.
        case 0x4: c = a + b; o = ((a ^ c) & (b ^ c)) >>> 31; break;
        case 0x5: c = a + b; break;
        // Overflow is set when a and b differ in sign and c's sign differs from a's: 0x80000000 -
        // 1 = 0x7fffffff gives O = 1.
        case 0x6: c = a - b; o = ((a ^ b) & (a ^ c)) >>> 31; break;
        case 0x7: c = a - b; break;
        case 0x8: c = a < b ? 1 : 0; break;
        // This compare is unsigned, so -1 counts as 0xffffffff. -1 < 1 gives 0 here, where op 8
        // gives 1.
        case 0x9: c = Integer.compareUnsigned(a, b) < 0 ? 1 : 0; break;
        case 0xA: c = a == b ? 1 : 0; break;
        case 0xB: c = a != b ? 1 : 0; break;
        // Shifts act on B, not A. Op 0xE keeps the sign, so 0x80000000 >> 4 is 0xf8000000, while
        // op 0xD gives 0x08000000.
        case 0xC: c = b << sa; break;
        case 0xD: c = b >>> sa; break;
        case 0xE: c = b >> sa; break;
        // Op 0xF moves B's low half into the high half and ignores Sa: 0x1234 gives 0x12340000.
        default: c = b << 16;
        }
        state.setValue(getEndLocation(C), Value.createKnown(WORD, c), this, 1);
        state.setValue(getEndLocation(O), Value.createKnown(BitWidth.ONE, o), this, 1);
    }

    public void draw(ComponentDrawContext context)
    {
        Bounds bds = getBounds();
        context.getGraphics().drawRect(bds.getX(), bds.getY(), bds.getWidth(), bds.getHeight());
        context.getGraphics().drawString("ALU", bds.getX() + 8, bds.getY() + 28);
        for (int i = A; i <= O; i++) context.drawPin(this, i);
    }

}
