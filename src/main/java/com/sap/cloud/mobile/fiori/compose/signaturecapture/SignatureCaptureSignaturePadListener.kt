/*
 * Runs when the pad reports ready. It stores the holder in the shared state, where a later submit
 * reads it, and clears the pad if it was built for ReadyToCapture.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignaturePadHolder

internal class SignatureCaptureSignaturePadListener(
    private val state: SignatureCaptureState,
    private val signatureState: MutableState<SignaturePadHolder?>,
) : (SignaturePadHolder) -> Unit {
    override fun invoke(item: SignaturePadHolder) {
        val holder = item
        signatureState.value = holder

        // Under Capturing or Submitted the existing strokes are kept; the holder is stored above
        // before any clearing.
        if (state == SignatureCaptureState.ReadyToCapture) {
            holder.signaturePad.clear()
        }
    }
}
