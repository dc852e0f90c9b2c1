/*
 * Throttles a warning about camera frames passed as Bitmaps, keeping between calls the times of
 * the last five bitmap frames and of the last warning.
 */
package app.vision;

import common.BooleanValue;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class StreamingFormatChecker {
    public static final common.ComponentDescriptor logger = new common.ComponentDescriptor("StreamingFormatChecker", "", 0);
    /**
     * Holds at most five timestamps, oldest first.
     */
    public final LinkedList<Long> recentFrameTimes = new LinkedList<>();
    /**
     * A value of -1 means no warning has been issued yet.
     */
    public long lastWarningTime = -1;

    // Warns at most every 5 seconds when five Bitmap frames arrive within 5 seconds.
    public final void checkFrame(image.InputImage inputImage) {
        // Only format -1, the bitmap case, is counted; other frames leave the window untouched.
        if (inputImage.format == -1) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LinkedList<Long> linkedList = this.recentFrameTimes;
            linkedList.add(Long.valueOf(elapsedRealtime));
            if (linkedList.size() > 5) {
                linkedList.removeFirst();
            }
            if (linkedList.size() == 5) {
                Long first = linkedList.peekFirst();
                BooleanValue.checkNotNull(first);
                // E.g. with frames every 1000 ms from 0, the fifth frame, at 4000, spans under
                // 5000 ms and warns; the next warning comes at 9000, when 5000 ms have passed
                // since 4000.
                if (elapsedRealtime - first.longValue() < 5000) {
                    long lastWarning = this.lastWarningTime;
                    if (lastWarning == -1 || elapsedRealtime - lastWarning >= TimeUnit.SECONDS.toMillis(5L)) {
                        // Recorded before the loggable check, so the 5-second throttle applies
                        // even when the message is suppressed.
                        this.lastWarningTime = elapsedRealtime;
                        common.ComponentDescriptor componentDescriptor = logger;
                        if (Log.isLoggable(componentDescriptor.tag, 5)) {
                            Log.w("StreamingFormatChecker", componentDescriptor.formatMessage("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                        }
                    }
                }
            }
        }
    }
}
