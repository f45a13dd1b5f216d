// Stand-in for the host's interface: a component whose value can be logged.
package com.lanbenix.logisim.gui.log;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.data.*;

public interface Loggable {
    Value getLogValue(CircuitState state, Object option);
}
