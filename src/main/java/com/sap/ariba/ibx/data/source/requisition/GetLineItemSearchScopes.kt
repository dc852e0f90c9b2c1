package com.sap.ariba.ibx.data.source.requisition

/**
 * Calls dataSource.getApprovalHistory, where requisitionId and attachmentId must not be swapped.
 */
suspend fun RequisitionRepository.getLineItemSearchScopes(requisitionId: String, attachmentId: String) =
    dataSource.getApprovalHistory(requisitionId, attachmentId)
