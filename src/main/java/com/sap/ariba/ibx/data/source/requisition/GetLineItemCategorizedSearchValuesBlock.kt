/*
 * Calls createRequisition on the receiving data source with the same seven arguments.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Arguments go by position, so swapping same-typed strings like requisitionId and userId goes
 * unnoticed.
 */
suspend fun RequisitionDataSource.getLineItemCategorizedSearchValuesBlock(
    requisitionId: String,
    userId: String,
    service: Pagination,
    pattern: String,
    category: Int,
    token: String,
    limit: String,
) = createRequisition(requisitionId, userId, service, pattern, category, token, limit)
