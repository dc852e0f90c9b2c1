package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

/**
 * Holds a reference to the signature pad.
 */
class SignaturePadHolder(val signaturePad: InlineSignatureCaptureFormCell)
