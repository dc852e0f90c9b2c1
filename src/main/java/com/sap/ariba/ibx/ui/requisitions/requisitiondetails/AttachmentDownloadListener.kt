/*
 * Click handler that asks the fragment's view model to download the requisition's
 * not-yet-downloaded attachments, and does nothing unless the current UI state is a
 * ResultContentState with non-null data.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.view.View
import app.screen.ResultContentState

internal class AttachmentDownloadListener(private val fragment: RequisitionDetailsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        ((viewModel.uiState.value as? ResultContentState)?.data as RequisitionDetailsUiData?)?.apply {
            this.attachmentUiState.notDownloadedAttachments.let {
                viewModel.attachmentActions.download(this.requisition.requisitionID, it)
            }
        }
    }
}
