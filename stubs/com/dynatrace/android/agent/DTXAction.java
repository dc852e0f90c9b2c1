// Stand-in for the monitoring agent's user action (outside service): remembers its name and whether
// it was left. Only the called members.
package com.dynatrace.android.agent;

public final class DTXAction {
    private final String name;
    private boolean left;

    DTXAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Closes the action. */
    public void leaveAction() {
        left = true;
    }

    public boolean isLeft() {
        return left;
    }
}
