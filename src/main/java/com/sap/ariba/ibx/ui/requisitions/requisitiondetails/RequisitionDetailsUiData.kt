package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_common.RequisitionToolbarMenu
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlowPreview
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import app.screen.ResultData

/**
 * Data only relevant to what is going to be shown in the views, dialogs, etc.
 */
data class RequisitionDetailsUiData(
    val requisition: RequisitionItem,
    val lineItemCount: Int,
    val isLineItemDetailsEnabled: Boolean,
    val isApprovalFlowVisible: Boolean,
    val approvalFlowPreview: ApprovalFlowPreview?,
    val isAttachmentEnabled: Boolean,
    val attachmentUiState: AttachmentUiState,
    val actionMenuItem: RequisitionToolbarMenu,
    val isLineItemDetailsButtonVisible: Boolean
) : ResultData {
    /** The requisition's totals, shown under its line items. */
    val pricing: Pricing? get() = requisition.pricing

    /** The toolbar's menu for this requisition. */
    val toolbarMenu: RequisitionToolbarMenu get() = actionMenuItem
}
