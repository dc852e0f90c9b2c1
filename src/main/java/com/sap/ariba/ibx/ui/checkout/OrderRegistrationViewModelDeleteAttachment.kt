package com.sap.ariba.ibx.ui.checkout

import app.cart.CartLoaded
import app.checkout.state.Cart
import com.sap.ariba.ibx.domain.usecase.DeleteAttachmentParams
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

/**
 * Optimistic removal: the attachment leaves the local cart first, then the server, and is put back
 * locally on failure.
 */
suspend fun OrderRegistrationViewModel.deleteAttachment(cart: Cart, attachment: AttachmentItem2) {
    val uploadManager = attachmentManager
    val requisitionId = cart.requisitionId
    val attachments = cart.attachments
    // Built as the list shows them (one added here and not yet uploaded by its own file's uri, as attachmentUiState
    // shows it), in cart order and matched by b, so index also points into attachments.
    val uiItems = attachments.map { item ->
        item.localUri?.let { AttachmentItem2(it) } ?: uploadManager.fileManager.createUiItem(requisitionId, item)
    }
    val index = uiItems.indexOfFirst { it.b == attachment.b }
    if (index >= 0) {
        val ibxAttachment = attachments[index]
        val cartState = uploadManager.localCartManager.stateFlow.value
        if (cartState is CartLoaded) {
            cartState.requisition?.let { requisition ->
                val updated = requisition.attachmentSet.filterNot {
                    it.attachmentId == ibxAttachment.attachmentId
                }
                uploadManager.localCartManager.updateRequisition(requisition, updated)
            }
        }
        val params = DeleteAttachmentParams(
            reqId = requisitionId,
            attachmentId = ibxAttachment.attachmentId
        )
        val result = useCase.execute(params, false)
        // Put back by appending, so its position may change.
        if (result.isFailure) {
            // Put the attachment back when the deletion failed
            val state = uploadManager.localCartManager.stateFlow.value
            if (state is CartLoaded) {
                state.requisition?.let { requisition ->
                    uploadManager.localCartManager.updateRequisition(
                        requisition,
                        requisition.attachmentSet.toMutableList().also { it.add(ibxAttachment) }
                    )
                }
            }
        }
    }
    // Cleared on every path, including when no match is found.
    isDeletingAttachment.value = false
}
