/*
 * Drops the first entry equal to item, and since FioriAttachmentItem does not override equals,
 * matching is by identity.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

private suspend fun FioriAttachmentViewModelRemoveAttachment1(item: FioriAttachmentItem, attachments: MutableList<FioriAttachmentItem>) {
    attachments.remove(item)
}
