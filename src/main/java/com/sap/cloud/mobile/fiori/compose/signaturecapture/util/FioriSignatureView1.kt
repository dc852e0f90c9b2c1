package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

// Default configuration callback: leaves the signature pad as it is.
internal class FioriSignatureView1 : (SignaturePadHolder) -> Unit {
    /**
     * Has no side effects, so calling it repeatedly changes nothing.
     */
    override fun invoke(holder: SignaturePadHolder) {
    }
}
