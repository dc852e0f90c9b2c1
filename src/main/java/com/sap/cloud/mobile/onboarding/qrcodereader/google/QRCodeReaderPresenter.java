/*
 * Drives the QR reader through QRCodeReaderState values and maps each state onto the activity's
 * views. startBarcodeTask starts the detector task and moves to IN_BARCODE_BUILDER. startCamera
 * builds a camera source, checks the camera permission, opens the preview through the controller
 * and moves to CAMERA_STARTED. Detected barcodes reach validateBarcode through
 * BarcodeResultRunnable, which sets state, previousState and barcode directly. Photo library
 * images reach it through decodeFromIntent. confirmBarcode opens the confirm screen. cancel and
 * stopCamera end the flow and release resources.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import vision.CameraBuilder;
import vision.CameraSource;
import vision.FrameBuilder;
import vision.FrameDetector;
import vision.FrameDimensions;
import vision.FrameHolder;
import vision.FrameProcessingRunnable;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeConfirmActivity;
import com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeReaderSettings;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * State-machine driven controller logic of QR reader.
 */

public final class QRCodeReaderPresenter {

    /**
     * Every view and the fragment are reached through controller.activity.
     */
    public final QRCodeCameraController controller;
    /**
     * Read by startBarcodeTask, which skips the task when it is null, by startCamera for autoFocus
     * and by confirmBarcode for skipConfirmScreen.
     */
    public QRCodeReaderSettings scanSettings;

    //
    // Current state
    //

    public Barcode barcode;

    /**
     * refresh also resets a null state to CREATED.
     */
    public QRCodeReaderState state = QRCodeReaderState.CREATED;
    /**
     * Holds the state that was active before IN_QR_CODE_VALIDATION was entered.
     */
    public QRCodeReaderState previousState;

    /**
     * Constructor
     *
     * @param controller parent QRCodeCameraController
     */
    public QRCodeReaderPresenter(QRCodeCameraController controller) {
        this.controller = controller;
    }

    /**
     * Updates UI to reflect current state.
     */
    public final void refresh() {
        // A switch on a null enum throws NullPointerException, so a null state is treated as
        // CREATED.
        if (this.state == null) {
            this.state = QRCodeReaderState.CREATED;
        }
        switch (this.state) {
            case CREATED: {
                this.controller.activity.photoLibrary.setEnabled(false);
                this.controller.activity.progressBar.setVisibility(View.VISIBLE);
                // startBarcodeTask sets IN_BARCODE_BUILDER, so a second refresh does not start the
                // task again.
                startBarcodeTask();
                break;
            }
            case CAMERA_STARTED: {
                showPreview();
                break;
            }
            case IN_QR_CODE_VALIDATION:{
                this.controller.activity.scanningStartedMsg.show();
                break;
            }
            case IN_PHOTO_LIBRARY: {
                // Without camera permission, the detector task is restarted only when the detector
                // is missing or not operational; the preview is shown either way.
                if (this.controller.activity.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                    QRCodeReaderFragment f = this.controller.activity.qrCodeReaderFragment.get();
                    if ((f == null) || (f.getBarcodeDetector() == null) || !f.getBarcodeDetector().isOperational()) {
                        startBarcodeTask();
                    }
                }
                showPreview();
                break;
            }
            case BARCODE_DETECTOR_NOT_OPERATIONAL: {
                this.controller.activity.barcodeDetectorIsNotOperationalMsg.show();
                break;
            }
            // Nothing changes on screen while the detector task runs.
            case IN_BARCODE_BUILDER: {
                break;
            }
            default: {
                showPreview();
            }
        }
    }
    /**
     * Shows the preview again.
     */
    public final void showPreview() {
        // Undoes the disabled library button and visible progress bar set by CREATED and by
        // validateBarcode.
        this.controller.activity.photoLibrary.setEnabled(true);
        this.controller.activity.progressBar.setVisibility(View.GONE);
        this.controller.activity.preview.setVisibility(View.VISIBLE);
    }

    /**
     * Abort current activity, restore entry screen.
     */
    public final void cancel() {
        if (this.state == null) {
            this.controller.activity.setResult(Activity.RESULT_CANCELED);
            this.controller.activity.finish();
        } else {
            // The cases are chosen by the state's declaration position.
            int ordinal = this.state.ordinal();
            // Here the activity stays open and the state is unchanged; only the running task is
            // interrupted and the pending barcode dropped.
            if (ordinal == 10) {
                QRCodeReaderFragment f = this.controller.activity.qrCodeReaderFragment.get();
                if (f != null) {
                    f.interrupt();
                }
                this.barcode = null;
            } else if (ordinal == 4) {
                this.controller.activity.setResult(Activity.RESULT_CANCELED);
                this.controller.activity.finish();
                this.state = QRCodeReaderState.BARCODE_DETECTOR_NOT_OPERATIONAL;
            } else {
                this.state = QRCodeReaderState.BARCODE_DETECTOR_NOT_OPERATIONAL;
                this.controller.activity.setResult(Activity.RESULT_CANCELED);
                this.controller.activity.finish();
            }
        }
    }

    /**
     * Process intent from the photo library.
     *
     * @param data intent containing photo library picture
     * @throws IOException if the file can't be accessed
     */
    public final void decodeFromIntent(Intent data) throws IOException {
        // Intents that arrive in any other state are ignored.
        if (this.state == QRCodeReaderState.IN_PHOTO_LIBRARY) {
            this.previousState = this.state;
            this.state = QRCodeReaderState.IN_QR_CODE_VALIDATION;
            QRCodeReaderActivity a = this.controller.activity;
            Bitmap bitmap = a.getBitmap(data);
            // Use Android Mobile Vision API to decode intent
            FrameBuilder frameBuilder = a.frameBuilder;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The activity's frame builder is reused: the bitmap and its width and height are
            // written into its holder before build.
            FrameHolder frame = frameBuilder.frame;
            frame.bitmap = bitmap;
            FrameDimensions dimensions = frame.dimensions;
            dimensions.width = width;
            dimensions.height = height;
            ByteBuffer byteBuffer = frame.byteBuffer;
            Barcode detectedBarcode = null;
            QRCodeReaderFragment f = a.qrCodeReaderFragment.get();
            // Only the first entry of the result array is used; with no fragment, no detector or
            // no hit, detectedBarcode stays null and null is still passed on.
            if ((f != null) && (f.getBarcodeDetector() != null)) {
                SparseArray<Barcode> qr = f.getBarcodeDetector().detect(frame.build());
                if (qr.size() > 0) {
                    detectedBarcode = qr.valueAt(0);
                }
            }
            validateBarcode(detectedBarcode);
        }
    }

    /**
     * Stops and releases the camera.
     */
    public final void stopCamera() {
        QRCodeReaderActivity a = this.controller.activity;
        CameraSource source = a.cameraSource;
        if (source != null) {
            // The source is stopped once here, and again below under the camera lock, before the
            // detector is released.
            source.stop();
        }
        a = this.controller.activity;
        source = a.cameraSource;
        if (source != null) {
            synchronized (source.mCameraLock) {
                source.stop();
                FrameProcessingRunnable processor = source.mFrameProcessor;
                FrameDetector detector = processor.mDetector;
                if (detector != null) {
                    detector.release();
                    // Nulling the detector after release leaves no reference to a released
                    // detector in the processor.
                    processor.mDetector = null;
                }
            }
            // With no source, the controller's startPreview does nothing until startCamera builds
            // a new one.
            a.cameraSource = null;
        }
        this.controller.activity.preview.setVisibility(View.GONE);
    }

    /**
     * Start barcode detector task
     */
    public final void startBarcodeTask() {
        // With no settings, no task starts, but the state still becomes IN_BARCODE_BUILDER.
        if (this.scanSettings != null) {
            int barcodeFormat = this.scanSettings.barcodeFormat;
            int waitForBarcodeDetectorInSec = this.scanSettings.waitForBarcodeDetectorInSec;
            QRCodeCameraController qrCodeControllerInstance = this.controller;
            QRCodeReaderFragment fragment = qrCodeControllerInstance.activity.qrCodeReaderFragment.get();
            BarcodeDetectorTask task = null;
            if (fragment != null) {
                task = new BarcodeDetectorTask(fragment);
                task.barcodeFormats = barcodeFormat;
                // The wait in seconds from the settings serves as the task's retry limit.
                task.retryLimit = waitForBarcodeDetectorInSec;
            }
            QRCodeReaderFragment qrCodeReaderFragment = qrCodeControllerInstance.activity.qrCodeReaderFragment.get();
            if (qrCodeReaderFragment != null) {
                qrCodeReaderFragment.start(task);
            }
        }
        this.state = QRCodeReaderState.IN_BARCODE_BUILDER;
    }

    /**
     * Start the camera. Used in various states.
     */
    public final void startCamera() {
        // Does nothing in these five states, so for example a running validation or permission
        // flow is not disturbed.
        if ((this.state != QRCodeReaderState.IN_BARCODE_BUILDER) &&
            (this.state != QRCodeReaderState.NO_CAMERA_PERMISSION) &&
            (this.state != QRCodeReaderState.IN_CONFIRM) &&
            (this.state != QRCodeReaderState.IN_PHOTO_LIBRARY) &&
            (this.state != QRCodeReaderState.IN_QR_CODE_VALIDATION) ) {
                QRCodeReaderFragment f = this.controller.activity.qrCodeReaderFragment.get();
                boolean operational = (f != null) && (f.getBarcodeDetector() != null) && f.getBarcodeDetector().isOperational();
                if (operational) {
                    QRCodeReaderFragment fg = controller.activity.qrCodeReaderFragment.get();
                    if (fg != null) {
                        // The processor is attached to the detector before the camera is built, so
                        // detected barcodes reach the trackers.
                        fg.getBarcodeDetector().setProcessor(this.controller.activity.processorBuilder.build());
                    }
                    this.controller.activity.createCameraBuilder();
                    QRCodeReaderActivity a = this.controller.activity;
                    CameraBuilder cb = a.cameraBuilder;
                    CameraSource cs = cb.cameraSource;
                    // A fixed request of 20 fps and a 1600 by 1024 preview.
                    cs.mRequestedFps = 20.0f;
                    cs.mRequestedPreviewWidth = 1600;
                    cs.mRequestedPreviewHeight = 1024;
                    cs.mAutoFocusEnabled = this.scanSettings.autoFocus;
                    // The new processor binds the source to the builder's detector; startPreview
                    // later runs it on its own thread.
                    cs.mFrameProcessor = new FrameProcessingRunnable(cs, cb.detector);
                    a.cameraSource = cs;
                    try  {
                        int permission = this.controller.activity.checkCameraPermission();
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                             // Permission is requested only when no permission state is current,
                             // so a repeated call does not request it again.
                             if ((this.state != QRCodeReaderState.CAMERA_PERMISSION_REQUIRED) &&
                                      (this.state != QRCodeReaderState.PHOTO_LIBRARY_PERMISSION_REQUIRED) &&
                                     (this.state != QRCodeReaderState.NO_PHOTO_LIBRARY_PERMISSION) ) {
                                this.state = QRCodeReaderState.CAMERA_PERMISSION_REQUIRED;
                                this.controller.activity.photoLibrary.setEnabled(false);
                                this.controller.activity.progressBar.setVisibility(View.VISIBLE);
                                this.controller.activity.requestCameraPermission();
                             }
                        } else {
                            // May throw IOException, which is handled below.
                            this.controller.startPreview();
                            // The preview is shown only when the state before this call was
                            // BARCODE_CREATED or CAMERA_STARTED.
                            if (this.state == QRCodeReaderState.BARCODE_CREATED ||
                                    this.state == QRCodeReaderState.CAMERA_STARTED) {
                                showPreview();
                            }
                            this.state = QRCodeReaderState.CAMERA_STARTED;
                        }
                    } catch (IOException e) {
                        showPreview();
                         // NO_CAMERA_PERMISSION is in the guard above, so later startCamera calls
                         // are ignored.
                         this.state = QRCodeReaderState.NO_CAMERA_PERMISSION;
                    }
                } else {
                    showPreview();
                    this.state = QRCodeReaderState.BARCODE_DETECTOR_NOT_OPERATIONAL;
                    // Tell the user when the device is low on storage.
                    IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
                    // A null receiver returns the current sticky broadcast, if any, so a non-null
                    // result means the low storage broadcast is present.
                    Intent  lowStorageIntent = this.controller.activity.registerReceiver(null, lowstorageFilter);
                    if (lowStorageIntent != null) {
                        this.controller.activity.lowStorageMsg.show();
                    }
                    // The state is set first, so refresh shows the not-operational message.
                    refresh();
                }
            }
    }

    /**
     * Hands a validated QR code to the confirm screen, with the caller's settings. When the settings skip that
     * screen the state stays in validation, which is how the confirm result is told apart.
     *
     * @param barcode validated QR Code
     */
    public final void confirmBarcode(Barcode barcode) {
        QRCodeReaderActivity a = this.controller.activity;
        if (!this.scanSettings.skipConfirmScreen) {
            this.state = QRCodeReaderState.IN_CONFIRM;
        }
        Intent intent = a.getCopyIntent();
        // The barcode travels as an extra on a copy of the activity's intent, and the result comes
        // back with the REQ_CONFIRM_ACTIVITY request code.
        intent.putExtra(QRCodeReaderActivity.BARCODE_OBJECT, barcode);
        intent.setClass(a, QRCodeConfirmActivity.class);
        a.startActivityForResult(intent, QRCodeReaderActivity.REQ_CONFIRM_ACTIVITY);
    }

    /**
     * Starts the QR code validation task.
     *
     * @param barcode scanned QR Code
     */
    public final void validateBarcode(Barcode barcode) {
        // The library button and the progress bar stay in this state until showPreview runs.
        this.controller.activity.photoLibrary.setEnabled(false);
        this.controller.activity.progressBar.setVisibility(View.VISIBLE);
        this.controller.activity.scanningStartedMsg.show();
        QRCodeReaderActivity a = this.controller.activity;
        QRCodeReaderFragment f = a.qrCodeReaderFragment.get();
        AbstractActionHandlerTask it = null;
        if (f != null) {
            it = new InvalidQrDialogTask(f);
            // The dialog task reports through the activity's action handler.
            it.handler = a.getActionHandler();
        }
        f = this.controller.activity.qrCodeReaderFragment.get();
        if (f != null) {
            f.start(it);
        }
    }
}
