package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Lists requisitions through withDataSource, passing the given Pagination unchanged.
 */
internal suspend fun RequisitionRepository.getToApproveList(apiService: Pagination) =
    withDataSource { listRequisitions(apiService) }
