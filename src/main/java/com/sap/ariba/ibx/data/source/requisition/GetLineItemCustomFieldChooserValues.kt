/*
 * Forwards five arguments in order to dataSource.editRequisition, result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Positional call, so requisitionId and userId must not be swapped.
 */
suspend fun RequisitionRepository.getLineItemCustomFieldChooserValues(
    requisitionId: String,
    userId: String,
    service: Pagination,
    bookmark: Int,
    limit: String,
) = dataSource.editRequisition(requisitionId, userId, service, bookmark, limit)
