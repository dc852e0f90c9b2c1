/*
 * Tears down the owner's detector when the observed lifecycle is destroyed, then unregisters
 * itself, so it runs at most once per registration.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_common.g4;

/** Release detector properly. */
public final class CameraLifecycleObserver implements DefaultLifecycleObserver {
    public final CameraManager owner;

    public CameraLifecycleObserver(CameraManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        CameraManager owner = this.owner;
        g4 detector = owner.detector;
        if (detector != null) {
            detector.e();
        }
        // Cleared after e(), so owner no longer holds the detector that e() was called on; this
        // runs even when the field was already null.
        owner.detector = null;
        // Removing itself from the lifecycle that called it drops the registry's reference to this
        // observer.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}
