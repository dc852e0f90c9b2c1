package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Lists the requisitions to approve through withDataSource, passing the given Pagination unchanged.
 */
internal suspend fun RequisitionRepository.getToApproveList(apiService: Pagination) =
    withDataSource { loadAllRequisitions(apiService) }
