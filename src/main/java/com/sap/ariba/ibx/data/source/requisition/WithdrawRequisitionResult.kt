package com.sap.ariba.ibx.data.source.requisition

/** Withdraws the requisition with the given id through this data source. */
suspend fun RequisitionDataSource.withdrawRequisitionResult(requisitionId: String): Result<Unit> =
    withdrawRequisition(requisitionId)
