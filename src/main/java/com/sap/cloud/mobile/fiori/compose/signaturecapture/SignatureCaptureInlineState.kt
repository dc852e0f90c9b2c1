package com.sap.cloud.mobile.fiori.compose.signaturecapture

/**
 * The steps of an inline signature capture: ready for a signature, capturing it, submitted, and
 * covered by the scrim of a full-screen capture opened from it.
 */
enum class SignatureCaptureInlineState {
    ReadyToCapture,
    Capturing,
    Submitted,
    ScrimPresent
}
