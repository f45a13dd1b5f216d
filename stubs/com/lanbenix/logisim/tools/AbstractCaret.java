// Stand-in for the host's class: the base of carets.
package com.lanbenix.logisim.tools;

import com.lanbenix.logisim.data.*;

public abstract class AbstractCaret implements Caret {
    private Bounds bounds;

    public void setBounds(Bounds bounds) { this.bounds = bounds; }
}
