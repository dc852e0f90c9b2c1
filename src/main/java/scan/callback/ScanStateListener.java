/*
 * Callbacks for scan lifecycle changes: start, stop, pause and resume.
 */
package scan.callback;

public interface ScanStateListener {
    void onScanStarted();

    void onScanStopped();

    void onScanPaused();

    void onScanResumed();
}
