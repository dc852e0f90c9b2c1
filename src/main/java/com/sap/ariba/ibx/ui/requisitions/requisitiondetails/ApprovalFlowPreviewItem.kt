/*
 * Lazy-list item that shows the approval flow preview through the fragment's ApprovalFlowPreview
 * composable, and renders nothing when the state holds no preview.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ApprovalFlowPreviewItem(private val fragment: RequisitionDetailsFragment,
                                      private val state: RequisitionDetailsUiData) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        state.approvalFlowPreview?.let { fragment.ApprovalFlowPreview(it) }
    }
}
