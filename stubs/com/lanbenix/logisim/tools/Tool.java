// Stand-in for the host's interface: an entry of a library.
package com.lanbenix.logisim.tools;

public interface Tool {
}
