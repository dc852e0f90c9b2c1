/*
 * Sets up the camera once a PreviewView exists. When the visible state is non-zero, it registers
 * the lifecycle observer and queues a ResultDispatchTask on the controller's executor. If the
 * device reports any camera, it also builds a CameraBindTask with an aspect ratio matched to the
 * view port. FioriScannerPreview6_2_1 is handed to that task so that a ready CameraState can
 * update the holder's capability state. FioriScannerPreview7_1_1 later removes the observer.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.content.Context
import android.hardware.camera2.CameraManager
import android.util.Log
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.sap.cloud.mobile.fiori.compose.vision.CameraBindTask
import com.sap.cloud.mobile.fiori.compose.vision.CameraLifecycleOwner
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import com.sap.cloud.mobile.fiori.compose.vision.DetectionListener
import com.sap.cloud.mobile.fiori.compose.vision.ResultDispatchTask
import kotlin.jvm.internal.Lambda
import scannerstate.PermissionStateHolder

internal class FioriScannerPreview6_2(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: CameraLifecycleObserver,
    private val cameraController: CameraManager2,
    private val previewConfig: DetectionListener,
    private val cameraCallback: CameraLifecycleOwner,
    private val visibleState: MutableState<Int>,
    private val previewState: PermissionStateHolder?,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val previewView = value as PreviewView
        val isVisible = visibleState.value
        // A zero value skips all setup, including observer registration.
        if (isVisible != 0) {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            // Runs on the camera manager's executor
            cameraController.executor.submit(
                ResultDispatchTask(
                    cameraController,
                    previewConfig,
                    2
                )
            )
            val permissionHandler = FioriScannerPreview6_2_1(previewState)

            val ctx: Context = previewView.context
            val manager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraList = manager.cameraIdList
            // With no camera ids, no bind task is created, but the observer and the dispatch task
            // are already in place.
            if (cameraList.isNotEmpty()) {
                val cameraProviderFuture = K.e_2.c(previewView.context)
                // The view port must be available here; the !! throws if it is null.
                val viewPort = previewView.viewPort!!
                val viewPortRatio = viewPort.aspectRatio.toFloat()
                // Pick the aspect ratio strategy closest to the view port's ratio
                val ratio4x3Strategy = H.a_2.b
                // Example: ratio 1.5 gives 0.278 against 0.167, so the 4x3 strategy is chosen;
                // ratio 1.7 gives 0.078 against 0.367, so H.a_2.c is chosen; an exact tie also
                // picks H.a_2.c.
                val aspectRatioStrategy = if (Math.abs(viewPortRatio - 1.7777778f) > Math.abs(viewPortRatio - 1.3333334f)) {
                    ratio4x3Strategy
                } else {
                    H.a_2.c
                }
                // The float passed to CameraBindTask follows the chosen strategy, so the two
                // always agree.
                val selectedRatio = if (aspectRatioStrategy == ratio4x3Strategy) 1.3333334f else 1.7777778f
                Log.d("CameraMngr", "selected ratio is $selectedRatio")
                val setupTask = CameraBindTask(
                    cameraCallback,
                    cameraController,
                    cameraProviderFuture,
                    aspectRatioStrategy,
                    previewView,
                    permissionHandler,
                    selectedRatio,
                    ctx
                )
                cameraProviderFuture.h(setupTask, H0.b_2.e(ctx))
            }
        }
        return Unit
    }
}
