/*
 * Returns loadPage's result or exception for the given page unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionDataSource.fetchRequisitionsBlock(pageIndex: Int, pageSize: Int) =
    loadPage(pageIndex, pageSize)
