// Stand-in for the host's class: a plug-in library, loaded by class name.
package com.lanbenix.logisim.tools;

import java.util.*;

public abstract class Library {
    public abstract String getName();
    public abstract String getDisplayName();
    public abstract List getTools();
}
