package com.sap.cloud.mobile.fiori.qrcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h5_2;

import callbacks.ActionListener;
import executor.CallbackExecutor;
import image.InputImage;
import logging.LogFactory;
import logging.Logger2;
import options.ScannerOptions;
import scanner.ScannerClient;
import tasks.ResultTask;
import tasks.TaskExecutorHolder;

public abstract class QRCodeDetector {

    public static final Logger2 logger = LogFactory.getLogger(QRCodeDetector.class);

    /**
     * A single scanner client, created once when the class loads and used by every detectImages
     * call.
     */
    public static ScannerClient detector;

    static {
        // barcode formats to decode, encoded in a bitmask
        detector = h5_2.a(
                new ScannerOptions(256));
    }

    /**
     * Returns the task right away. The listener is called later on
     * TaskExecutorHolder.defaultExecutor, both on success and on failure.
     */
    public static ResultTask detectImages(InputImage image, ActionListener listener) {
        // process the image; results and failures are delivered to the listener
        ResultTask bl = detector.process(image);
        QRCodeDetector$detectImages$1 successCallback = new QRCodeDetector$detectImages$1(listener);
        apptentive.com.android.feedback.rating.reviewmanager.a_2 successListener = new apptentive.com.android.feedback.rating.reviewmanager.a_2(9, successCallback);
        CallbackExecutor callbackExecutor = TaskExecutorHolder.defaultExecutor;
        bl.addOnSuccessListener(callbackExecutor, successListener);
        bl.addOnFailureListener(callbackExecutor, new apptentive.com.android.feedback.rating.reviewmanager.a_2(10, listener));
        return bl;
    }
}
