/*
 * A read-only program memory component whose contents attribute holds hex words. Each propagate
 * maps the 32-bit PC at end 0 to a word index and outputs that word at end 1 with a delay of 1.
 * The text is parsed anew on every propagate, so an edit to the attribute shows at the next one.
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
import com.lanbenix.logisim.data.Attributes;
import com.lanbenix.logisim.data.BitWidth;
import com.lanbenix.logisim.data.Bounds;
import com.lanbenix.logisim.data.Location;
import com.lanbenix.logisim.data.Value;

class Program32 extends ManagedComponent {

    public static final ComponentFactory factory = new Factory();

    // Hex words separated by white space, the first at address 0.
    public static final Attribute CONTENTS = Attributes.forString("contents");

    private static final BitWidth WORD = BitWidth.create(32);

    private static class Factory extends AbstractComponentFactory {
        public String getName() {
            return "Program32";
        }

        public String getDisplayName() {
            return "Program ROM";
        }

        public AttributeSet createAttributeSet() {
            return AttributeSets.fixedSet(CONTENTS, "");
        }

        public Component createComponent(Location loc, AttributeSet attrs) {
            return new Program32(loc, attrs);
        }

        public Bounds getOffsetBounds(AttributeSet attrs) {
            return Bounds.create(-40, -15, 40, 30);
        }
    }

    private Program32(Location loc, AttributeSet attrs) {
        super(loc, attrs, 2);
        // input PC on the left edge, output word at the anchor
        setEnd(0, loc.translate(-40, 0), WORD, EndData.INPUT_ONLY);
        setEnd(1, loc, WORD, EndData.OUTPUT_ONLY);
    }

    public ComponentFactory getFactory() {
        return factory;
    }

    // PC is a byte address, 4 bytes an instruction; past the last word the output is 0.
    public void propagate(CircuitState state) {
        // The unsigned shift drops the two low bits and keeps a negative PC from giving a negative
        // index; PCs 4 to 7 all read word 1.
        int index = state.getValue(getEndLocation(0)).toIntValue() >>> 2;
        // Empty contents split into one empty string, which the length check below turns into 0.
        String[] words = ((String) getAttributeSet().getValue(CONTENTS)).trim().split("\\s+");
        // Words are parsed as a long so that eight-digit words above 7fffffff fit, and the cast
        // keeps the low 32 bits, so deadbeef gives 0xdeadbeef. A word that is not hex, or that
        // lies beyond Long's range, throws NumberFormatException.
        int word = index < words.length && words[index].length() > 0 ? (int) Long.parseLong(words[index], 16) : 0;
        state.setValue(getEndLocation(1), Value.createKnown(WORD, word), this, 1);
    }

    public void draw(ComponentDrawContext context) {
        Bounds bds = getBounds();
        context.getGraphics().drawRect(bds.getX(), bds.getY(), bds.getWidth(), bds.getHeight());
        context.getGraphics().drawString("ROM", bds.getX() + 8, bds.getY() + 20);
        context.drawPin(this, 0);
        context.drawPin(this, 1);
    }
}
