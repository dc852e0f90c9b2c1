package com.sap.cloud.mobile.fiori.compose.privacy

// Default permission change callback that ignores the result.
internal class PrivacyNoticeListenerNoOp2 : (Boolean) -> Unit {
    /**
     * Matches PrivacyNoticeListenerNoOp1: the boolean result is never read.
     */
    override fun invoke(isGranted: Boolean) {
    }
}
