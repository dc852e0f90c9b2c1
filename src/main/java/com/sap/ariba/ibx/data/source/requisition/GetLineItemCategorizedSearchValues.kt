/*
 * Forwards all seven arguments, in declaration order, to dataSource.createRequisition.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Arguments go by position, so same-typed strings such as token and limit must not be swapped.
 */
suspend fun RequisitionRepository.getLineItemCategorizedSearchValues(
    requisitionId: String,
    userId: String,
    service: Pagination,
    pattern: String,
    category: Int,
    token: String,
    limit: String,
) = dataSource.createRequisition(requisitionId, userId, service, pattern, category, token, limit)
