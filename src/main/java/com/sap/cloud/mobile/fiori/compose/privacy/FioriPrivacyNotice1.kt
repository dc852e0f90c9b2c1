package com.sap.cloud.mobile.fiori.compose.privacy

// Default permission change callback that ignores the result.
internal class PrivacyNoticeListenerNoOp1 : (Boolean) -> Unit {
    /**
     * Either grant value, true or false, is dropped here.
     */
    override fun invoke(isGranted: Boolean) {
    }
}
