package qf;

import android.util.Log;

/**
 * A class logger writing to the Android log under the class's simple name.
 */
public final class b_2 {
    private final String tag;

    public b_2(String tag) {
        this.tag = tag;
    }

    /** Logs a failure. */
    public void d(String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Logs a failure with its cause. */
    public void f(String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }

    /** Logs progress. */
    public void j(String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** Logs a detail. */
    public void t(String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Logs a warning. */
    public void u(String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** {@link #d}, under the name most callers give it. */
    public void error(String message) {
        d(message);
    }

    /** {@link #j}, under the name most callers give it. */
    public void info(String message) {
        j(message);
    }

    /** {@link #u}, under the name most callers give it. */
    public void warn(String message) {
        u(message);
    }
}
