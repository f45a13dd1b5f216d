// Stand-in for the host's class: the base of component factories.
package com.lanbenix.logisim.comp;

public abstract class AbstractComponentFactory implements ComponentFactory {
}
