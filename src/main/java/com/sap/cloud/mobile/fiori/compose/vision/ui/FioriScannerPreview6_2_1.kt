/*
 * Reacts to a CameraState: when the holder exists and the state reports ready, it sets the
 * holder's capability state to false; otherwise it does nothing. Always returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import com.sap.cloud.mobile.fiori.compose.vision.CameraState
import kotlin.jvm.internal.Lambda
import scannerstate.PermissionStateHolder

internal class FioriScannerPreview6_2_1(private val holder: PermissionStateHolder?) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val event = value as CameraState
        if (holder != null) {
            if (event.ready) {
                (holder.capabilityState as CapabilityStateHolder).state.value = false
            }
        }
        return Unit
    }
}
