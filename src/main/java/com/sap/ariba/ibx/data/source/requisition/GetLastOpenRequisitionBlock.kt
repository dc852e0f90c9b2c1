/*
 * Calls removeLineItem on the receiving data source with lookupKey, result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionDataSource.getLastOpenRequisitionBlock(lookupKey: Int) =
    removeLineItem(lookupKey)
