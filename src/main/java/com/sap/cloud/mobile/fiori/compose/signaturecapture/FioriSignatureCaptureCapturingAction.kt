package com.sap.cloud.mobile.fiori.compose.signaturecapture

internal class FioriSignatureCaptureCapturingAction : () -> Unit {
    override fun invoke() {
        SignatureCaptureState.Capturing
        throw NullPointerException()
    }
}
