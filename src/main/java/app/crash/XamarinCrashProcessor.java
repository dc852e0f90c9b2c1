/*
 * Builds a crash report from a Xamarin stack-trace string. If parsing throws, it falls back to a
 * report built from the Java throwable, so a malformed stack still yields a report.
 */
package app.crash;

import report.ThrowableCrashReport;

import com.dynatrace.android.agent.v_2;

import logging.Log2;

public final class XamarinCrashProcessor implements CrashProcessor {
    public static final String PROCESSOR_TAG;

    public final Throwable throwable;
    public final String xamarinStack;

    static {
        boolean debug = v_2.a;
        PROCESSOR_TAG = "dtxSafeXamarinCrashProcessor";
    }

    public XamarinCrashProcessor(String xamarinStack, Throwable throwable) {
        this.throwable = throwable;
        this.xamarinStack = xamarinStack;
    }

    @Override // app.crash.CrashProcessor
    public CrashReport createReport() {
        try {
            // Any Exception from parsing, not just a format error, sends control to the fallback
            // below.
            return new XamarinCrashParser(this.xamarinStack, (byte) 0).parse();
        } catch (Exception e) {
            // The warning is logged only when the same static flag read in the initializer is set.
            if (v_2.a) {
                Log2.warn(PROCESSOR_TAG, "invalid Xamarin crash", e);
            }
            // Falls back to a report built from the throwable.
            return new ThrowableCrashReport(this.throwable).parse();
        }
    }
}
