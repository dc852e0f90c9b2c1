package com.sap.cloud.mobile.fiori.compose.text.util

/**
 * No-op callback used by OpenLandscapeInputDialog.
 */
internal object OpenLandscapeInputDialogNoOp : (() -> Unit) {
    /**
     * Does nothing; one shared instance fills any slot that needs a callback.
     */
    override fun invoke() {
        // No-op
    }
}
