// Stand-in for the host's interface: a display string.
package com.lanbenix.logisim.util;

public interface StringGetter {
    String get();
}
