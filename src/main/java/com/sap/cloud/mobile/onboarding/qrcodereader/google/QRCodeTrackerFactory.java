package com.sap.cloud.mobile.onboarding.qrcodereader.google;

/**
 * Provides a tracker to detect barcodes.
 */

public final class QRCodeTrackerFactory {
    public QRCodeReaderActivity activity;
    /**
     * When non-null, clearTracker is allowed to reset the shared tracker id.
     */
    public QRCodeCameraController cameraController;

}
