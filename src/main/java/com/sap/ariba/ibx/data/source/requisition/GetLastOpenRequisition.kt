/*
 * Passes lookupKey to dataSource.removeLineItem and returns whatever that call yields.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionRepository.getLastOpenRequisition(lookupKey: Int) =
    dataSource.removeLineItem(lookupKey)
