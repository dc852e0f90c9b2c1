package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Provides a tracker to detect barcodes.
 */

public final class QRCodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    public QRCodeReaderActivity activity;
    /**
     * When non-null, clearTracker is allowed to reset the shared tracker id.
     */
    public QRCodeCameraController cameraController;

    /**
     * A tracker for each barcode the detector follows. Only the first barcode seen since the tracker id was last
     * cleared goes on to the presenter, on the UI thread.
     */
    @Override
    public Tracker<Barcode> create(final Barcode barcode) {
        cameraController = activity.presenter.controller;
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                synchronized (QRCodeCameraController.class) {
                    if (QRCodeCameraController.mTrackerId != null) {
                        return;
                    }
                    QRCodeCameraController.mTrackerId = id;
                }
                activity.runOnUiThread(new BarcodeResultRunnable(cameraController, item, 0));
            }
        };
    }
}
