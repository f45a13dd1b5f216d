// Stand-in for the host's interface: a change to a project.
package com.lanbenix.logisim.proj;

public interface Action {
    void doIt(Project proj);
}
