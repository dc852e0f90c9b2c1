package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * An attachment lambda to do nothing at all
 */
private class ListAttachmentRowEmptyLambda() : () -> Unit {

    /**
     * Returns Unit at once, fitting any no-argument callback slot.
     */
    override fun invoke() = Unit
}
