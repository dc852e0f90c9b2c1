/*
 * Builds the attachment section state for a cart. Attachments already downloaded, or carrying a
 * localUri, become list items, and the rest are returned as requiresDownloading. The two filters
 * use opposite conditions, so each attachment lands in exactly one list as long as
 * isAttachmentDownloaded gives the same answer both times.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

suspend fun OrderRegistrationViewModel.attachmentUiState(
    cart: Cart?,
    isSaving: Boolean?
): AttachmentUiState? {
    // A null cart yields null rather than an empty attachment state.
    if (cart == null) return null
    val uploadManager = attachmentManager
    val requisitionId = cart.requisitionId
    val displayableItems = cart.attachments.filter { attachment ->
        uploadManager.isAttachmentDownloaded(requisitionId, attachment)
            || attachment.localUri != null
    }
    // Items with a localUri are wrapped straight from that uri; the others get their item from the
    // file manager for this requisition.
    val enhancedItems = displayableItems.map { attachment ->
        if (attachment.localUri != null) {
            AttachmentItem2(attachment.localUri).apply {
                e = attachment.fileName
                d = attachment.mimeType
            }
        } else {
            uploadManager.fileManager.createUiItem(requisitionId, attachment)
        }
    }
    val requiresDownloading = cart.attachments.filter { attachment ->
        !uploadManager.isAttachmentDownloaded(requisitionId, attachment)
            && attachment.localUri == null
    }
    return AttachmentUiState(
        items = enhancedItems,
        requiresDownloading = requiresDownloading,
        isAttachmentDataLoading = isAttachmentDataLoading,
        isAttachmentLoading = isSaving ?: false,
        showCommentsAndAttachments = !appPreferences.preferences.getBoolean("isS4HanaIntegrationEnabled", false)
            && !isCommentsAndAttachmentsHidden
            && isCommentsAndAttachmentsEnabled
    )
}
