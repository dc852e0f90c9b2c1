package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState

/** Marks the signature as being captured: the pad holds one now. */
internal class FioriSignatureCaptureCapturingAction(
    private val state: MutableState<SignatureCaptureState>,
) : () -> Unit {
    override fun invoke() {
        state.value = SignatureCaptureState.Capturing
    }
}
