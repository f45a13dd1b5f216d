// Stand-in for the host's interface: editing of a component by the keyboard.
package com.lanbenix.logisim.tools;

import java.awt.*;
import java.awt.event.KeyEvent;

public interface Caret {
    void draw(Graphics g);
    void keyTyped(KeyEvent e);
    void stopEditing();
    void cancelEditing();
}
