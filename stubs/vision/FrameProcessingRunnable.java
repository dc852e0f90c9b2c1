// Stand-in for the Mobile Vision camera source's frame processor (private in the library): while active, it hands
// the newest preview frame to the detector, dropping frames that arrive while the detector is busy.
package vision;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public class FrameProcessingRunnable implements Runnable {
    public final Object mLock = new Object();
    public boolean mActive;
    public FrameDetector mDetector;
    private final long startMillis = SystemClock.elapsedRealtime();
    private byte[] pendingData;
    private int width;
    private int height;
    private int frameId;

    public FrameProcessingRunnable(CameraSource source, FrameDetector detector) {
        this.mDetector = detector;
    }

    /** Keeps the newest preview frame (NV21) for the processing thread. */
    public void setNextFrame(byte[] data, int width, int height) {
        synchronized (mLock) {
            this.pendingData = data;
            this.width = width;
            this.height = height;
            mLock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            Frame frame;
            FrameDetector detector;
            synchronized (mLock) {
                while (mActive && pendingData == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!mActive) {
                    return;
                }
                frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(pendingData), width, height, ImageFormat.NV21)
                        .setId(frameId++)
                        .setTimestampMillis(SystemClock.elapsedRealtime() - startMillis)
                        .build();
                pendingData = null;
                detector = mDetector;
            }
            if (detector != null) {
                try {
                    detector.receiveFrame(frame);
                } catch (RuntimeException e) {
                    Log.e("FrameProcessingRunnable", "frame detection failed", e);
                }
            }
        }
    }
}
