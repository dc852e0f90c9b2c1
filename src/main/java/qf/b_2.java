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

    /** {@link #t}, under the name the configuration loader gives it. */
    public void debug(String message) {
        t(message);
    }

    /** A detail, {@code format}'s "{}" placeholders filled with the two values in order. */
    public void b(String format, Object first, Object second) {
        t(format(format, first, second));
    }

    /** A failure, {@code format}'s "{}" placeholders filled with the two values in order. */
    public void l(String format, Object first, Object second) {
        d(format(format, first, second));
    }

    /** A detail, {@code format}'s "{}" placeholders filled with {@code values} in order. */
    public void p(String format, Object[] values) {
        t(format(format, values));
    }

    /** {@code format} with each "{}" replaced by the next value (left as is once they run out). */
    private static String format(String format, Object... values) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int next = 0;
        int at;
        while ((at = format.indexOf("{}", from)) >= 0 && next < values.length) {
            out.append(format, from, at).append(values[next++]);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }

    /** A warning about a value: {@code format}'s "{}" replaced by {@code value}. */
    public void warn(int value, String format) {
        u(format.replace("{}", String.valueOf(value)));
    }
}
