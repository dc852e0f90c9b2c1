/*
 * Removes each entry of currentAttachments that is the same instance as one in items, because
 * FioriAttachmentItem uses identity equality.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

private suspend fun FioriAttachmentViewModelRemoveAttachment2(
    items: List<FioriAttachmentItem>,
    currentAttachments: MutableList<FioriAttachmentItem>
) {
    currentAttachments.removeAll(items)
}
