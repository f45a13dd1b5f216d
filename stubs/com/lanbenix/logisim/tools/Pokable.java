// Stand-in for the host's interface: a component the poke tool can edit.
package com.lanbenix.logisim.tools;

import com.lanbenix.logisim.comp.*;

public interface Pokable {
    Caret getPokeCaret(ComponentUserEvent event);
}
