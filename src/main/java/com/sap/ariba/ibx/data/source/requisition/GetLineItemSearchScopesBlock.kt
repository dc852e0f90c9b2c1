/*
 * Calls getApprovalHistory on the receiving data source with both IDs, order kept.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionDataSource.getLineItemSearchScopesBlock(requisitionId: String, attachmentId: String) =
    getApprovalHistory(requisitionId, attachmentId)
