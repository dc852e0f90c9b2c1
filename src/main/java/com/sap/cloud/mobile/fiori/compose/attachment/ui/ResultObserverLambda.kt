package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to handle event of adding items and update the attachment list
 */
private class ResultObserverLambda() :
    (List<FioriAttachmentItem>) -> Unit {

    /**
     * Accepts the added items and returns without changing any state.
     */
    override fun invoke(it: List<FioriAttachmentItem>) {}
}
