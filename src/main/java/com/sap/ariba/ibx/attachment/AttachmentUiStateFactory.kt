package com.sap.ariba.ibx.attachment

import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

/**
 * The attachment section's state under the names the checkout view model gives its parts: the
 * items shown, those still to download, whether their data may be loaded for viewing, whether one
 * is loading, and whether the section shows at all.
 */
fun AttachmentUiState(
    items: List<AttachmentItem2>?,
    requiresDownloading: List<AttachmentItem>,
    isAttachmentDataLoading: Boolean,
    isAttachmentLoading: Boolean,
    showCommentsAndAttachments: Boolean
): AttachmentUiState = AttachmentUiState(
    items.orEmpty(),
    requiresDownloading,
    isAttachmentDataLoading,
    isAttachmentLoading,
    showCommentsAndAttachments
)
