package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * An attachment lambda to perform delete event
 */
private class ListAttachmentRowDeleteLambda : () -> Unit {

    /**
     * Takes no arguments, so it fits a plain click callback.
     */
    override fun invoke() {
        FioriAttachmentItemEventType.DELETE
    }
}
