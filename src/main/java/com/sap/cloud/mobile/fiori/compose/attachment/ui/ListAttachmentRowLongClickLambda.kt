package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * An attachment lambda for long click event
 */
private class ListAttachmentRowLongClickLambda : () -> Unit {

    /**
     * Takes no arguments, so it fits a plain long-click callback.
     */
    override fun invoke() {
        FioriAttachmentItemEventType.LONG_CLICK
    }
}
