// Stand-in for the host's project window: none is shown here.
package com.lanbenix.logisim.proj;

public class Frame {
    public void dispose() { }
}
