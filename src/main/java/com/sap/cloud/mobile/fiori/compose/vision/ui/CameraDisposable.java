/*
 * Tears down a camera preview when a() runs. It closes the lifecycle held by the binding, stops
 * the analyzer's listener, session and executor, and then runs a release block built from the
 * outer lifecycle owner and observer.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui;

import android.util.Log;

import androidx.compose.runtime.C_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.x;

import app.camera.CameraSession;
import com.sap.cloud.mobile.fiori.compose.vision.CameraLifecycleOwner;
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2;

public final class CameraDisposable implements C_2 {
    public final CameraLifecycleOwner binding;
    public final CameraManager2 analyzer;
    public final x lifecycleOwner;
    public final CameraLifecycleObserver observer;

    public CameraDisposable(CameraLifecycleOwner binding,
                     CameraManager2 analyzer,
                     x lifecycleOwner,
                     CameraLifecycleObserver observer) {
        this.binding = binding;
        this.analyzer = analyzer;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void a() {
        Log.d("CameraMngr", "camera dispose");
        // ON_DESTROY reaches the binding's registry first, before any camera resource is released.
        this.binding.lifecycleRegistry.handleLifecycleEvent(Lifecycle$Event.ON_DESTROY);
        FioriScannerPreviewKt$FioriScannerPreview$7$1$1 releaseBlock = new FioriScannerPreviewKt$FioriScannerPreview$7$1$1(lifecycleOwner, observer);
        // The disposed flag and the cleared listener are set before the session stops. The session
        // may be null, so it is checked before release.
        this.analyzer.disposed = true;
        this.analyzer.listener = null;
        CameraSession session = this.analyzer.session;
        if (session != null) {
            session.release();
        }
        // shutdownNow stops the executor at once instead of draining queued work. The release
        // block runs only after all analyzer teardown.
        this.analyzer.executor.shutdownNow();
        releaseBlock.invoke();
    }
}
