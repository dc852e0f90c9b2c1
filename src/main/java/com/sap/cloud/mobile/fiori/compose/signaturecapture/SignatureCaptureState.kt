package com.sap.cloud.mobile.fiori.compose.signaturecapture

/** The steps of a signature capture: ready for a signature, capturing it, and submitted. */
enum class SignatureCaptureState {
    ReadyToCapture,
    Capturing,
    Submitted
}
