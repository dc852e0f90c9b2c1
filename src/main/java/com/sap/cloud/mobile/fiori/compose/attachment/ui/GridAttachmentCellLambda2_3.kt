/*
 * Zero-argument callback that picks the LONG_CLICK attachment event type when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

internal class GridAttachmentCellLambda2_3 : () -> Any? {
    override fun invoke(): Any? {
        val eventType = FioriAttachmentItemEventType.LONG_CLICK
        throw NullPointerException()
    }
}
