// Stand-in for the monitoring agent's OkHttp instrumentation (outside service): the instrumented form
// of a call's execution, which here just executes the call. Only the called members.
package com.dynatrace.android.callback;

public final class f_2 {
    private f_2() {}

    /** Executes the call and returns its response. */
    public static okhttp3.Response b(okhttp3.Call call) throws java.io.IOException {
        return call.execute();
    }
}
