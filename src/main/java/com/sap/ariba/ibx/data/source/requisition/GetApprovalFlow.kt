/*
 * Forwards requisitionId to dataSource.getRequisition and returns its result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionRepository.getApprovalFlow(requisitionId: String) =
    dataSource.getRequisition(requisitionId)
