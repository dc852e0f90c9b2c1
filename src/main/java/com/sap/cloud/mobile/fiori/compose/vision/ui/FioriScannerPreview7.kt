/*
 * Ignores its scope argument and returns a new CameraDisposable built from the captured camera
 * callback, controller, lifecycle owner and lifecycle observer, so disposal has each of them at
 * hand.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.lifecycle.LifecycleOwner
import com.sap.cloud.mobile.fiori.compose.vision.CameraLifecycleOwner
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import kotlin.jvm.internal.Lambda

internal class FioriScannerPreview7(
    private val cameraCallback: CameraLifecycleOwner,
    private val cameraController: CameraManager2,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: CameraLifecycleObserver,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(scope: Any?): Any {
        // Cleanup handle for the DisposableEffect
        return CameraDisposable(
            cameraCallback, cameraController, lifecycleOwner, lifecycleObserver
        )
    }
}
