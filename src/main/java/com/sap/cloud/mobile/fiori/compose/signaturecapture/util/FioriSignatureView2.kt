package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

// Default change callback: does nothing.
internal class FioriSignatureView2 : () -> Unit {
    /**
     * Returns Unit with no side effects; repeated calls change nothing.
     */
    override fun invoke() {
    }
}
