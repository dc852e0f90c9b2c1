// Stand-in for the monitoring agent's global settings (outside service): a holds whether the agent's
// debug logging is on; the stand-in keeps it off. Only the called members.
package com.dynatrace.android.agent;

public final class v_2 {
    private v_2() {}

    /** Whether the agent logs debug output. */
    public static boolean a = false;
}
