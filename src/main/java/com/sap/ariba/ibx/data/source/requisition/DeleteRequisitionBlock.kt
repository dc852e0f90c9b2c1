package com.sap.ariba.ibx.data.source.requisition

/**
 * Forwards requisitionId to deleteRequisition and returns its result or exception unchanged.
 */
suspend fun RequisitionDataSource.deleteRequisitionBlock(requisitionId: String) =
    deleteRequisition(requisitionId)
