package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Re-checks the camera permission when the lifecycle owner resumes after a pause, then stops observing.
 */
class CameraPermissionObserver(
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    val block: Function0<Unit>,
    val state: MutableState<Boolean>,
    // 0 sets the state before checking the permission; any other value sets it only when granted.
    val mode: Int
) : DefaultLifecycleObserver {
    /**
     * Stays false until a pause, so a resume without an earlier pause does nothing.
     */
    var paused = false

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                if (paused) {
                    state.value = true
                    // Removed before block runs, so the check and block happen at most once per
                    // observer.
                    lifecycleOwner.lifecycle.removeObserver(this)
                    if (!hasCameraPermission(context)) {
                        block()
                    }
                }
            }
            else -> {
                if (paused) {
                    // Same one-shot removal as mode 0, done before either outcome.
                    lifecycleOwner.lifecycle.removeObserver(this)
                    if (hasCameraPermission(context)) {
                        state.value = true
                    } else {
                        block()
                    }
                }
            }
        }
    }
}
