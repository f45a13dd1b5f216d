/*
 * A register file component of 32 registers, each 32 bits, with six inputs stacked 10 apart on the
 * left edge and the read ports A and B on the right. Each propagate first applies a write on a
 * rising clock edge and then drives A and B from the registers that rA and rB select. A value
 * written therefore shows on the same call. The registers and the last clock value are kept per
 * CircuitState.
 */
package cs3410;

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

class RegisterFile32 extends ManagedComponent {

    public static final ComponentFactory factory = new Factory();

    // Inputs clk, WE, rW, W, rA, rB down the left side; outputs A and B on the right.
    private static final int CLK = 0, WE = 1, RW = 2, W = 3, RA = 4, RB = 5, A = 6, B = 7;
    private static final int[] INPUT_WIDTHS = { 1, 1, 5, 32, 5, 5 };
    private static final BitWidth WORD = BitWidth.create(32);

    private static class Factory extends AbstractComponentFactory {
        public String getName() {
            return "RegisterFile32";
        }

        public String getDisplayName() {
            return "Register File";
        }

        public AttributeSet createAttributeSet() {
            return AttributeSets.fixedSet(new Attribute[0], new Object[0]);
        }

        public Component createComponent(Location loc, AttributeSet attrs) {
            return new RegisterFile32(loc, attrs);
        }

        public Bounds getOffsetBounds(AttributeSet attrs) {
            return Bounds.create(-60, -10, 60, 70);
        }
    }

    /**
     * Created on the first propagate in each CircuitState. Since clock starts false, the first
     * call with clk 1 counts as an edge.
     */
    private static class State {
        int[] regs = new int[32];
        boolean clock;
    }

    private RegisterFile32(Location loc, AttributeSet attrs) {
        super(loc, attrs, 8);
        for (int i = CLK; i <= RB; i++) {
            setEnd(i, loc.translate(-60, 10 * i), BitWidth.create(INPUT_WIDTHS[i]), EndData.INPUT_ONLY);
        }
        setEnd(A, loc, WORD, EndData.OUTPUT_ONLY);
        setEnd(B, loc.translate(0, 20), WORD, EndData.OUTPUT_ONLY);
    }

    public ComponentFactory getFactory() {
        return factory;
    }

    private int input(CircuitState state, int end) {
        return state.getValue(getEndLocation(end)).toIntValue();
    }

    public void propagate(CircuitState state) {
        State s = (State) state.getData(this);
        if (s == null) {
            s = new State();
            state.setData(this, s);
        }
        boolean clock = input(state, CLK) == 1;
        // Register rW takes W on a rising edge of clk while WE is 1; register 0 stays 0.
        if (clock && !s.clock && input(state, WE) == 1) {
            s.regs[input(state, RW) & 31] = input(state, W);
            // This runs after the write, so a write with rW 0 lands and is undone at once.
            s.regs[0] = 0;
        }
        // The clock is updated whether or not a write happened, so an edge with WE 0 is used up:
        // raising WE while clk stays 1 writes nothing.
        s.clock = clock;
        // After 42 is written to register 5, rA 5 reads 42 on this very call.
        state.setValue(getEndLocation(A), Value.createKnown(WORD, s.regs[input(state, RA) & 31]), this, 1);
        state.setValue(getEndLocation(B), Value.createKnown(WORD, s.regs[input(state, RB) & 31]), this, 1);
    }

    public void draw(ComponentDrawContext context) {
        Bounds bds = getBounds();
        context.getGraphics().drawRect(bds.getX(), bds.getY(), bds.getWidth(), bds.getHeight());
        context.getGraphics().drawString("RegFile", bds.getX() + 10, bds.getY() + 40);
        for (int i = CLK; i <= B; i++) context.drawPin(this, i);
    }
}
