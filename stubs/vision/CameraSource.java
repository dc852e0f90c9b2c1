// Stand-in for the camera source of the Mobile Vision library (com.google.android.gms.vision.CameraSource): the
// onboarding QR reader drives its camera, lock and frame-processor fields directly, which the library keeps private.
// It opens the device's back camera with the requested preview settings and hands each preview frame to its
// processor. Only the members the reader uses.
package vision;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

public class CameraSource {
    public final Object mCameraLock = new Object();
    public Camera mCamera;
    public Thread mProcessingThread;
    public FrameProcessingRunnable mFrameProcessor;
    public float mRequestedFps = 30.0f;
    public int mRequestedPreviewWidth = 1024;
    public int mRequestedPreviewHeight = 768;
    public boolean mAutoFocusEnabled;

    /** Opens the back camera with the preview size and frame rate nearest to the requested ones. */
    public Camera createCamera() throws IOException {
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("No back-facing camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        final int width = size != null ? size.width : mRequestedPreviewWidth;
        final int height = size != null ? size.height : mRequestedPreviewHeight;
        parameters.setPreviewSize(width, height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] fpsRange = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (mAutoFocusEnabled && focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setPreviewCallback((data, cam) -> {
            FrameProcessingRunnable processor = mFrameProcessor;
            if (processor != null) {
                processor.setNextFrame(data, width, height);
            }
        });
        return camera;
    }

    /** Stops frame processing and the preview, and releases the camera. */
    public void stop() {
        synchronized (mCameraLock) {
            FrameProcessingRunnable processor = mFrameProcessor;
            if (processor != null) {
                synchronized (processor.mLock) {
                    processor.mActive = false;
                    processor.mLock.notifyAll();
                }
            }
            if (mProcessingThread != null) {
                try {
                    mProcessingThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                mProcessingThread = null;
            }
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        }
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                int diff = Math.abs(s.width - mRequestedPreviewWidth) + Math.abs(s.height - mRequestedPreviewHeight);
                if (diff < bestDiff) {
                    best = s;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] nearestFpsRange(List<int[]> ranges) {
        int wanted = (int) (mRequestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] r : ranges) {
                int diff = Math.abs(wanted - r[0]) + Math.abs(wanted - r[1]);
                if (diff < bestDiff) {
                    best = r;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
