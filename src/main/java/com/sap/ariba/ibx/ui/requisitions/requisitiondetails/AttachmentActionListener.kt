/*
 * Attachment list listener for the requisition details fragment. Clicks, long clicks and removals
 * do nothing, so the shouldRemove callback carries all of its behaviour.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import app.action.DynatraceLogger
import app.action.ViewAttachmentTapped
import android.view.View
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import com.sap.cloud.mobile.fiori.attachment.AttachmentItemListener

class AttachmentActionListener(private val attachmentUiState: AttachmentUiState, private val fragment: RequisitionDetailsFragment) : AttachmentItemListener {
    override fun onItemClick(itemView: View, position: Int) {}
    override fun onItemLongClick(itemView: View, position: Int) {}
    override fun onItemRemoved(p0: AttachmentItem2) {}
    override fun shouldRemove(attachment: AttachmentItem2): Boolean {
        // Logs ViewAttachmentTapped through the fragment's logger, cast to DynatraceLogger. It
        // then returns true exactly when attachmentUiState has viewing attachments disabled.
        val viewAttachmentTappedAction = ViewAttachmentTapped
        (fragment.logger as DynatraceLogger).log(viewAttachmentTappedAction)
        return !attachmentUiState.isViewAttachmentEnabled
    }
}
