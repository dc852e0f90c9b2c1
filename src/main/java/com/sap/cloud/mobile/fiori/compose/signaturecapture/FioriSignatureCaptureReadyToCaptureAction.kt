package com.sap.cloud.mobile.fiori.compose.signaturecapture

internal class FioriSignatureCaptureReadyToCaptureAction : () -> Unit {
    override fun invoke() {
        SignatureCaptureState.ReadyToCapture
        throw NullPointerException()
    }
}
