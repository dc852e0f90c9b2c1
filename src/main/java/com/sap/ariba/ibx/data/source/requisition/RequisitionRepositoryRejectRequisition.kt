/*
 * Passes the requisition id and reason to loadApprovals inside withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

internal suspend fun RequisitionRepository.rejectRequisition(requisitionId: String, reason: String) =
    withDataSource { loadApprovals(requisitionId, reason) }
