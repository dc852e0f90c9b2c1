package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import app.action.DynatraceLogger
import app.action.ViewAttachmentTapped
import android.view.View
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import com.sap.cloud.mobile.fiori.attachment.p_2

class AttachmentActionListener(private val attachmentUiState: AttachmentUiState, private val fragment: RequisitionDetailsFragment) : p_2 {
    override fun b(itemView: View, position: Int) {}
    override fun c(itemView: View, position: Int) {}
    override fun a(p0: AttachmentItem2) {}
    /**
     * Every tap is logged, whether or not viewing is enabled. The result is true only when viewing
     * attachments is disabled.
     */
    override fun d(attachment: AttachmentItem2): Boolean {
        val viewAttachmentTappedAction = ViewAttachmentTapped
        (fragment.logger as DynatraceLogger).log(viewAttachmentTappedAction)
        return !attachmentUiState.isViewAttachmentEnabled
    }
}
