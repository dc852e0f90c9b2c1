// Stand-in for the monitoring agent's instrumentation callbacks (outside service): click markers
// that the instrumented listeners call around their work. Only the called members.
package com.dynatrace.android.callback;

import android.view.View;

public final class Callback {
    private Callback() {}

    /** Marks the start of a click on the given view. */
    public static void onClick_ENTER(View view) {}

    /** Marks the end of the click started by onClick_ENTER. */
    public static void onClick_EXIT() {}
}
