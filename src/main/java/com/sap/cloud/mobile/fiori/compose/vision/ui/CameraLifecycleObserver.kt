/*
 * Keeps a camera's separate lifecycle in step with its host: host resume drives the camera
 * registry from CREATED through STARTED to RESUMED, and host pause brings it back to CREATED.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.sap.cloud.mobile.fiori.compose.vision.CameraLifecycleOwner

class CameraLifecycleObserver(
    val cameraManager: CameraLifecycleOwner,
) :
    DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        Log.d("CameraMngr", "camera resume")
        val registry = cameraManager.lifecycleRegistry
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d("CameraMngr", "camera pause")
        val registry = cameraManager.lifecycleRegistry
        // Only a RESUMED registry is paused and stopped, leaving it at CREATED so the next
        // onResume passes its check.
        if (registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }
}
