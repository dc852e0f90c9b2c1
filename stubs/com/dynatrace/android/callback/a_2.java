// Stand-in for the monitoring agent's instrumentation callbacks (outside service): user-action
// markers that the instrumented listeners call around their work, and the instrumented forms of the
// HttpURLConnection calls, which here just make the call. Only the called members.
package com.dynatrace.android.callback;

import android.view.View;

public final class a_2 {
    private a_2() {}

    /** Marks the start of a click on the given view. */
    public static void k(View view) {}

    /** Marks the end of the click started by k. */
    public static void l() {}

    /** Marks the start of a list item click on the given view. */
    public static void n(View view) {}

    /** Marks the end of the item click started by n. */
    public static void o() {}

    /** Marks the start of the application's onCreate. */
    public static void m(android.app.Application application) {}

    /** Marks the start of an options-menu selection. */
    public static void t(android.view.MenuItem item) {}

    /** Marks the end of the selection started by t. */
    public static void u() {}

    /** Marks a connection as opened. */
    public static void x(java.net.URLConnection connection) {}

    /** Marks a point where the connection's response headers are read. */
    public static void y(java.net.URLConnection connection) {}

    /** The connection's request body stream. */
    public static java.io.OutputStream g(java.net.URLConnection connection) throws java.io.IOException {
        return connection.getOutputStream();
    }

    /** The response status code. */
    public static int i(java.net.HttpURLConnection connection) throws java.io.IOException {
        return connection.getResponseCode();
    }

    /** The response status message. */
    public static String j(java.net.HttpURLConnection connection) throws java.io.IOException {
        return connection.getResponseMessage();
    }

    /** The response body stream. */
    public static java.io.InputStream e(java.net.URLConnection connection) throws java.io.IOException {
        return connection.getInputStream();
    }

    /** The response body stream of an error status. */
    public static java.io.InputStream b(java.net.HttpURLConnection connection) {
        return connection.getErrorStream();
    }
}
