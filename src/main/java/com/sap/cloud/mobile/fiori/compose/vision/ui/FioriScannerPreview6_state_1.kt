/*
 * Uses only the first of three arguments, read as a float, to rescale the stored zoom ratio, then
 * queues a ZoomRatioApplier carrying the new ratio on the controller's executor.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import com.sap.cloud.mobile.fiori.compose.vision.ZoomRatioApplier
import kotlin.jvm.internal.Lambda

internal class FioriScannerPreview6_state_1(
    private val cameraController: CameraManager2,
    private val zoomRatioState: MutableState<Float>,
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
    override fun invoke(effect: Any?, location: Any?, velocity: Any?) {
        val centroidX = (effect as Number).toFloat()
        // Deviation from 1 is scaled by 1.5: input 1.2 turns zoom 2.0 into 2.6, and input 1.0
        // leaves it unchanged.
        zoomRatioState.value *= (centroidX - 1.0f) * 1.5f + 1.0f
        cameraController.executor.submit(
            ZoomRatioApplier(
                zoomRatioState.value,
                cameraController
            )
        )
    }
}
