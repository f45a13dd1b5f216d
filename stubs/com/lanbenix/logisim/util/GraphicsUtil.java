// Stand-in for the host's class: drawing helpers.
package com.lanbenix.logisim.util;

import java.awt.*;

public class GraphicsUtil {
    public static void switchToWidth(Graphics g, int width) {
        ((Graphics2D) g).setStroke(new BasicStroke(width));
    }
}
