package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import android.widget.FrameLayout
import app.attachment3.AttachmentUploadManager
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlowPreview
import com.sap.ariba.ibx.data.dto.requisition.Pricing

/*
 * The requisition details screen's classic views, as its Compose content embeds them: each holds the
 * view its factory builds from the data it is given.
 */

/** The approval flow's timeline preview (ApprovalFlowPreviewFactory). */
class ApprovalFlowPreviewView(context: Context) : FrameLayout(context) {
    fun setApprovalFlowPreview(preview: ApprovalFlowPreview) {
        removeAllViews()
        addView(ApprovalFlowPreviewFactory(preview)(context))
    }
}

/** The requisition's read-only attachments, their download and taps handled by [fragment] (AttachmentsViewFactory). */
class AttachmentsView(context: Context, private val fragment: RequisitionDetailsFragment) : FrameLayout(context) {
    fun setAttachmentUiState(state: AttachmentUiState) {
        removeAllViews()
        addView(AttachmentsViewFactory(state, fragment)(context))
    }
}

/** The requisition's price card (PricingSectionFactory). */
class PricingView(context: Context) : FrameLayout(context) {
    fun setPricing(pricing: Pricing) {
        removeAllViews()
        addView(PricingSectionFactory(pricing)(context))
    }
}

/** Queues the download of [items], the requisition's attachments not on this device yet (its download button). */
fun AttachmentUploadManager.download(requisitionId: String, items: List<AttachmentItem>) = queueAttachments(requisitionId, items)
