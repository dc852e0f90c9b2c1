/*
 * Creates the read-only attachments widget from an AttachmentUiState: editing is disabled and the
 * loading indicator follows the state's loading flag. Download clicks go to
 * AttachmentDownloadListener and add-attachment touches go to AttachmentActionListener, both bound
 * to the fragment.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.ui.widget.AttachmentsView

internal class AttachmentsViewFactory(private val state: AttachmentUiState, private val fragment: RequisitionDetailsFragment) : (Context) -> AttachmentsView {
    override fun invoke(context: Context) : AttachmentsView {
        return AttachmentsView(context, null, 0).apply {
            setUiState(state)
            setDownloadClickListener(AttachmentDownloadListener(fragment))
            setAttachmentsEditable(false)
            setLoading(state.isLoadingAttachment)
            setAddAttachmentTouchListener(AttachmentActionListener(state, fragment))
        }
    }
}
