package com.sap.cloud.mobile.fiori.qrcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.LogFactory;
import logging.Logger2;

public abstract class QRCodeDetector {

    public static final Logger2 logger = LogFactory.getLogger(QRCodeDetector.class);

    /**
     * A single scanner client, created once when the class loads and used by every detectImages
     * call.
     */
    public static BarcodeScanner detector;

    static {
        // barcode formats to decode, encoded in a bitmask
        detector = BarcodeScanning.getClient(
                new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build());
    }

    /**
     * Returns the task right away. The listener is called later on
     * the main thread, both on success and on failure (a failure answers an empty list).
     */
    public static Task<List<Barcode>> detectImages(InputImage image, Function1<? super List<Barcode>, Unit> listener) {
        // process the image; results and failures are delivered to the listener
        Task<List<Barcode>> bl = detector.process(image);
        Executor callbackExecutor = TaskExecutors.MAIN_THREAD;
        bl.addOnSuccessListener(callbackExecutor, listener::invoke);
        bl.addOnFailureListener(callbackExecutor, e -> listener.invoke(new ArrayList<>()));
        return bl;
    }
}
