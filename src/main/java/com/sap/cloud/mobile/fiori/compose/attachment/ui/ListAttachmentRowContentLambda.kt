package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable

/**
 * An attachment lambda to draw the file item
 */
private class ListAttachmentRowContentLambda() :
    @Composable () -> Unit {

    /**
     * Emits no composable content at all.
     */
    @Composable
    override fun invoke() {}
}
