/*
 * Serves as both a barcode-detection failure listener and a permission-granted listener, and the
 * meaning of target and extra depends on the role. For a detection failure, target is a Function1
 * listener and extra is a CountDownLatch. For a granted permission, target is the reader screen
 * and extra is the host fragment.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class PermissionCallback implements OnFailureListener, PermissionGrantedListener {
    /**
     * Chooses the branch in onFailure; onPermissionGranted ignores it, and startScanning passes 2.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public PermissionCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    // a failed detection still answers the listener and releases the waiting latch
    @Override
    public void onFailure(Exception exception) {
        // Kind 0 hands the listener null, and every other kind hands it a new empty list. In both
        // branches the listener runs before countDown, so a thread blocked on await sees what the
        // listener did.
        switch (kind) {
            case 0: {
                Function1<Object, ?> listener = (Function1<Object, ?>) target;
                CountDownLatch latch = (CountDownLatch) extra;
                listener.invoke(null);
                latch.countDown();
                return;
            }
            default: {
                Function1<Object, ?> listener = (Function1<Object, ?>) target;
                CountDownLatch latch = (CountDownLatch) extra;
                listener.invoke(new ArrayList<>());
                latch.countDown();
                return;
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        QRCodeReaderScreen screen = (QRCodeReaderScreen)target;
        QRCodePreview preview = screen.preview;
        // Reads the screen's static preview, so it needs a screen that release has not cleared
        // yet; post queues the bind task on the preview's UI thread instead of running it inline.
        preview.post(new CameraBindTask(screen, (Fragment) extra, 1));
    }
}
