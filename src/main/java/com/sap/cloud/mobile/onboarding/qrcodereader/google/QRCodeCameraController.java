/*
 * Links the QR reader activity to the camera and holds the tracker id that is shared across
 * instances. startPreview opens the camera only once per camera source, attaches the preview
 * surface, then activates the frame processor and starts it on its own thread. clearTracker resets
 * the tracker id, so the tracker factory forwards the next barcode it sees.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import vision.CameraSource;
import vision.FrameProcessingRunnable;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Controller component of the QR code reader activity.
 */
public final class QRCodeCameraController {
    /**
     * A null value lets the next new tracker item through; the tracker factory sets it under the
     * class lock.
     */
    public static Integer mTrackerId = null;
    public QRCodeReaderActivity activity;

    /**
     * Clears the tracker id when the tracker factory has a camera controller.
     */
    public void clearTracker() {
        // The tracker factory sets cameraController in create, so the id is reset only after at
        // least one tracker exists.
        if ((this.activity.qrCodeTrackerFactory != null) && (this.activity.qrCodeTrackerFactory.cameraController != null)) {
            mTrackerId = null;
        }
    }

    /**
    *  Explicit start camera preview
     */
   public void startPreview() throws IOException {
        if (this.activity.cameraSource != null) {
            SurfaceHolder h = this.activity.preview.getHolder();
            CameraSource s = this.activity.cameraSource;
            synchronized (s.mCameraLock) {
                // An open camera is left alone, so repeated calls neither reopen it nor start a
                // second thread.
                if (s.mCamera == null) {
                    s.mCamera = s.createCamera();
                    try {
                        s.mCamera.setPreviewDisplay(h);
                        s.mCamera.startPreview();
                    } catch (IOException e) {
                        // The camera is released and nulled on failure, so a later call can retry,
                        // and the error still reaches startCamera.
                        s.mCamera.release();
                        s.mCamera = null;
                        throw e;
                    }
                    s.mProcessingThread = new Thread(s.mFrameProcessor);
                    FrameProcessingRunnable processor = s.mFrameProcessor;
                    synchronized (processor.mLock) {
                        processor.mActive = true;
                        // Marks the processor active and wakes any thread waiting on its lock
                        // before the thread starts.
                        processor.mLock.notifyAll();
                    }
                    if (s.mProcessingThread != null) {
                        s.mProcessingThread.start();
                    }
                }
            }
        }
    }
}
