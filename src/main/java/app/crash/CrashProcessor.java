/*
 * Contract for anything that builds a crash report when asked.
 */
package app.crash;

public interface CrashProcessor {
    CrashReport createReport();
}
