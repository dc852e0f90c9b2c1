/*
 * Applies targetZoom to the owner's camera when it does not exceed the camera's reported maximum.
 * The maximum comes from walking camera.c.q, its zoom state data and the current zoom state, and
 * counts as 0 when any link is missing. Without a camera only a target of 0 or less passes, and
 * even then nothing is applied unless owner.camera is set.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import A.d0_2;
import A.e0_2;

import androidx.camera.core.m0_2;
import androidx.lifecycle.F_2;

/** Zoom in/out ratio setter on the specified camera. */
public final class ZoomRatioApplier implements Runnable {
    public final float targetZoom;
    public final CameraManager owner;

    public ZoomRatioApplier(float targetZoom, CameraManager owner) {
        this.targetZoom = targetZoom;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CameraManager owner = this.owner;
        K.b_2 camera = owner.camera;
        e0_2 cameraInfo;
        F_2 zoomStateData;
        m0_2 zoomState;
        float maxZoom;
        // Each assignment inside the condition runs only if the checks before it passed, so the
        // walk stops at the first null.
        if (camera != null && (cameraInfo = camera.c.q) != null && (zoomStateData = cameraInfo.b.n()) != null
                && (zoomState = (m0_2) zoomStateData.d()) != null) {
            maxZoom = zoomState.a();
        } else {
            maxZoom = 0.0F;
        }
        // With maxZoom 8.0, a target of 2.5 is applied, while a target of 10.0 is skipped rather
        // than clamped to 8.0.
        float targetZoom = this.targetZoom;
        // only ratios up to the camera's maximum are applied
        if (!(targetZoom > maxZoom)) {
            // owner.camera is read again here instead of reusing camera, and a null camera or
            // camera control skips the call.
            K.b_2 currentCamera = owner.camera;
            if (currentCamera != null) {
                d0_2 cameraControl = currentCamera.c.p;
                if (cameraControl != null) {
                    cameraControl.M(targetZoom);
                }
            }
        }
    }
}
