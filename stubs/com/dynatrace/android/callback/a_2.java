// Stand-in for the monitoring agent's instrumentation callbacks (outside service): user-action
// markers that the instrumented listeners call around their work. Only the called members.
package com.dynatrace.android.callback;

import android.view.View;

public final class a_2 {
    private a_2() {}

    /** Marks the start of a click on the given view. */
    public static void k(View view) {}

    /** Marks the end of the click started by k. */
    public static void l() {}

    /** Marks the start of the application's onCreate. */
    public static void m(android.app.Application application) {}

    /** Marks the start of an options-menu selection. */
    public static void t(android.view.MenuItem item) {}

    /** Marks the end of the selection started by t. */
    public static void u() {}
}
