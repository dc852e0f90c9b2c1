/*
 * Handles a barcode that the tracker factory posts to the UI thread, and feeds it into the
 * presenter's state machine. When the camera is running, it records the current state, switches
 * the presenter to IN_QR_CODE_VALIDATION and starts validation. When a validation is already
 * running, it interrupts the fragment's task and stores the new barcode on the presenter instead.
 * The kind value selects a switch branch, but both branches run the same steps.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Hands a detected barcode to the presenter.
 */
public final class BarcodeResultRunnable implements Runnable {
    /**
     * Selects the switch branch in run; the tracker factory passes 0.
     */
    public final int kind;
    public final Barcode barcode;
    public final QRCodeCameraController controller;

    public BarcodeResultRunnable(QRCodeCameraController controller, Barcode barcode, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.barcode = barcode;
    }

    /**
     * If the camera is running, the QR code is passed to validation.
     *
     * If a QR code is already being validated, the running task is interrupted and the QR code is kept.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                QRCodeReaderPresenter p = controller.activity.presenter;
                QRCodeReaderState state = p.state;
                // In any state other than these two, the barcode is dropped.
                if (state == QRCodeReaderState.CAMERA_STARTED) {
                    // The state is recorded before it is overwritten, so the prior state stays
                    // available.
                    p.previousState = state;
                    p.state = QRCodeReaderState.IN_QR_CODE_VALIDATION;
                    p.validateBarcode(this.barcode);
                } else if (state == QRCodeReaderState.IN_QR_CODE_VALIDATION) {
                    // The fragment is held by a reference whose get can return null, so it is
                    // checked before interrupting.
                    QRCodeReaderFragment f = p.controller.activity.qrCodeReaderFragment.get();
                    if (f != null) {
                        f.interrupt();
                    }
                    // The barcode is stored without starting a new validation.
                    p.barcode = this.barcode;
                }
                return;
            }
            default: {
                QRCodeReaderPresenter p = controller.activity.presenter;
                QRCodeReaderState state = p.state;
                if (state == QRCodeReaderState.CAMERA_STARTED) {
                    p.previousState = state;
                    p.state = QRCodeReaderState.IN_QR_CODE_VALIDATION;
                    p.validateBarcode(this.barcode);
                } else if (state == QRCodeReaderState.IN_QR_CODE_VALIDATION) {
                    QRCodeReaderFragment f = p.controller.activity.qrCodeReaderFragment.get();
                    if (f != null) {
                        f.interrupt();
                    }
                    p.barcode = this.barcode;
                }
                return;
            }
        }
    }
}
