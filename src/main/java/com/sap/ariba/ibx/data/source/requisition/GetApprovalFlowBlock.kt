/*
 * Calls getRequisition on the receiving data source with requisitionId, result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionDataSource.getApprovalFlowBlock(requisitionId: String) =
    getRequisition(requisitionId)
