/*
 * Repository extension forwarding pageIndex and pageSize to dataSource.loadPage, result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionRepository.fetchRequisitions(pageIndex: Int, pageSize: Int) =
    dataSource.loadPage(pageIndex, pageSize)
