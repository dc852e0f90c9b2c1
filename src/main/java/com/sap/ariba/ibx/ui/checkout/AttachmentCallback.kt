/*
 * Queues attachments newly added in the attachment form cell for upload and records them on the
 * local cart's requisition. The work is skipped unless the view model reports that attachments are
 * not loading and a draft exists. The cell's items are compared with the draft's remote
 * attachments by their b value. Each unmatched item gets a generated id, goes into the upload
 * queue and is appended to the requisition's attachment set before uploadFirstItem is called.
 */
package com.sap.ariba.ibx.ui.checkout

import app.attachment3.UploadAttachmentItem
import cartstate.CartLoaded
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.attachment.AttachmentUploadState
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import app.screen.ResultContentState
import com.sap.cloud.mobile.fiori.formcell.FormCell

class AttachmentCallback(val fragment: OrderRegistrationFragment) :
    FormCell.CellValueChangeListener<Any?>() {
    override fun cellChangeHandler(value: Any?) {
        // A null value is treated as an empty list; the element type is not checked by this cast.
        val attachments = (value as List<AttachmentItem2>?) ?: emptyList()

        // Comparing with false means a null loading value also skips everything, including the
        // progress message.
        if (fragment.viewModel.isAttachmentLoading.value == false) {
            val draft = fragment.viewModel.draftStateFlow.value

            if (draft != null) {
                val uiData = (fragment.viewModel.uiState.value as? ResultContentState)?.data as OrderRegistrationUiData?
                val notDownloadedAttachments = uiData?.attachmentUiState?.notDownloadedAttachments ?: emptyList()
                val attachmentManager = fragment.viewModel.attachmentManager
                val requisitionId = draft.requisitionId
                val remoteAttachments = draft.attachments
                // This is only a count check, for example 3 cell items plus 1 not downloaded
                // against 3 remote gives 4 > 3, so matching continues; after a removal, 2 + 0
                // against 3 stops here.
                if (attachments.size + notDownloadedAttachments.size > remoteAttachments.size) {
                    // Remote attachments are turned into UI items so their b values can be
                    // compared directly with the cell's items.
                    val remoteItems = remoteAttachments.map {
                        attachmentManager.fileManager.createUiItem(requisitionId, it)
                    }
                    // Only attachments not already present remotely are queued for upload
                    val newAttachments = attachments.filter { attachment ->
                        remoteItems.none { it.b == attachment.b }
                    }
                    if (newAttachments.isNotEmpty()) {
                        attachmentManager.uploadState.value = AttachmentUploadState.START_TO_UPLOAD
                        val newItems = newAttachments.map { attachment ->
                            val id = attachmentManager.attachmentIdGenerator.nextId()
                            attachmentManager.uploadQueue.add(UploadAttachmentItem(requisitionId, id, attachment))
                            // A null e becomes an empty string before toString, and a null d
                            // becomes an empty string.
                            AttachmentItem(id, (attachment.e ?: "").toString(), attachment.d ?: "", attachment.b)
                        }
                        val cartManager = attachmentManager.localCartManager
                        val requisitionItem = (cartManager.state.value as? CartLoaded)?.requisitionItem
                        // If the cart is not in the CartLoaded state, new items are still queued
                        // and uploaded, but the requisition's attachment set is not changed.
                        if (requisitionItem != null) {
                            val updatedAttachments = requisitionItem.attachmentSet.toMutableList()
                            updatedAttachments.addAll(newItems)
                            cartManager.updateRequisition(requisitionItem, updatedAttachments)
                        }
                        attachmentManager.uploadFirstItem()
                    }
                }
            }

            // This runs whenever loading is false, even when nothing was queued, but only once the
            // progress indicator has been initialized.
            if (fragment.isProgressInitialized) {
                fragment.progressIndicatorState.setMessage(fragment.getString(R.string.requisition_checkout_adding_attachment_message))
            }
        }
    }

    override fun formatValue(value: Any?): String {
        // A null list is shown as size 0.
        val attachments = value as List<*>?
        return fragment.getString(
            R.string.requisition_checkout_attachments_value_with_size,
            attachments?.size ?: 0
        )
    }
}
