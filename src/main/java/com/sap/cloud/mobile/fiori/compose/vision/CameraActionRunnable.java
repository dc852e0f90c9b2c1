/*
 * Applies one boolean value to one target, with kind choosing which of three actions runs and how
 * target is cast. Kind 0 hands the value to the camera control of a CameraManager, kind 1 updates
 * the r1 flag of a w_2 and sends an event when it changes, and any other kind updates the b flag
 * of an f_2 control state. The caller must pair kind with a target of the matching type, or the
 * cast throws ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import A.d0_2;

import androidx.camera.camera2.internal.p_2;
import androidx.camera.core.CameraControl$OperationCanceledException;

import p1.t_2;

import t1.r_2;
import t1.w_2;

/** camera action with value as input */
public final class CameraActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public CameraActionRunnable(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        boolean value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    // A missing camera or a null camera.c.p makes this branch a no-op rather than
                    // an error.
                    K.b_2 camera = ((CameraManager) target).camera;
                    if (camera != null) {
                        d0_2 cameraControl = camera.c.p;
                        if (cameraControl != null) {
                            cameraControl.k0(value);
                        }
                    }
                    return;
                }
            case 1:
                {
                    v1.h_2 listenerHolder = (v1.h_2) target;
                    int unusedValue = t_2.a;
                    w_2 player = ((t1.t_2) listenerHolder.b).a;
                    // Setting the value it already holds changes nothing and sends no event.
                    if (player.r1 != value) {
                        player.r1 = value;
                        // The event carries the new value, and l.e receives it together with the
                        // fixed number 23.
                        r_2 event = new r_2(1, value);
                        player.l.e(23, event);
                    }
                    return;
                }
            default:
                {
                    androidx.constraintlayout.core.widgets.analyzer.f_2 controlState =
                            (androidx.constraintlayout.core.widgets.analyzer.f_2) target;
                    // Only a real change in b is acted on, so repeating the current value does
                    // nothing.
                    if (controlState.b != value) {
                        controlState.b = value;
                        if (value) {
                            // Switching to true submits the l_2 task to the executor in
                            // cameraControlImpl.b only when c is set, and clearing c afterwards
                            // means one submission per time c is set.
                            if (controlState.c) {
                                p_2 cameraControlImpl = (p_2) controlState.d;
                                androidx.camera.camera2.internal.l_2 task =
                                        new androidx.camera.camera2.internal.l_2(cameraControlImpl, 1);
                                cameraControlImpl.b.execute(task);
                                controlState.c = false;
                            }
                        } else {
                            // Switching to false fails any pending completer in h with
                            // OperationCanceledException and drops it, so a later deactivation
                            // does not hand it a second exception.
                            androidx.concurrent.futures.h_2 completer = (androidx.concurrent.futures.h_2) controlState.h;
                            if (completer != null) {
                                completer.c(new CameraControl$OperationCanceledException("The camera control has became inactive."));
                                controlState.h = null;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
