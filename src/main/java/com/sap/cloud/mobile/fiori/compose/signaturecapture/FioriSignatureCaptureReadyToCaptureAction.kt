package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState

/** Starts the capture over: the pad is cleared when it next reports ready. */
internal class FioriSignatureCaptureReadyToCaptureAction(
    private val state: MutableState<SignatureCaptureState>,
) : () -> Unit {
    override fun invoke() {
        state.value = SignatureCaptureState.ReadyToCapture
    }
}
