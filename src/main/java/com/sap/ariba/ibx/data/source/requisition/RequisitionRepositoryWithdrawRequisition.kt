/*
 * Passes the requisition id to withdrawRequisition inside withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

internal suspend fun RequisitionRepository.withdrawRequisition(requisitionId: String) =
    withDataSource { withdrawRequisition(requisitionId) }
