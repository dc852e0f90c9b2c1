/*
 * Calls editRequisition on the receiving data source with five arguments in order.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Positional call, so userId and limit must stay in place.
 */
suspend fun RequisitionDataSource.getLineItemCustomFieldChooserValuesBlock(
    requisitionId: String,
    userId: String,
    service: Pagination,
    bookmark: Int,
    limit: String,
) = editRequisition(requisitionId, userId, service, bookmark, limit)
