/*
 * Zero-argument function object matching () -> Any?, capturing no state.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

internal class GridAttachmentCellLambda2_4 : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
