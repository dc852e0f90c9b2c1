// Stand-in for the monitoring agent's entry point (outside service): actions are opened and closed
// locally and reported nowhere. Only the called members.
package com.dynatrace.android.agent;

public final class Dynatrace {
    private Dynatrace() {}

    /** Opens a user action with the given name. */
    public static DTXAction enterAction(String actionName) {
        return new DTXAction(actionName);
    }
}
