// Stand-in for the monitoring agent's global settings (outside service): a holds whether the agent's
// debug logging is on, b whether network calls are instrumented; the stand-in keeps both off. Only the
// called members.
package com.dynatrace.android.agent;

public final class v_2 {
    private v_2() {}

    /** Whether the agent logs debug output. */
    public static boolean a = false;

    /** Whether the agent instruments network calls. */
    public static final java.util.concurrent.atomic.AtomicBoolean b = new java.util.concurrent.atomic.AtomicBoolean(false);
}
