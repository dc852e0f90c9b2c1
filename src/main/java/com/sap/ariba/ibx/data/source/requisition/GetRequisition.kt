/*
 * Takes no arguments and returns dataSource.loadCurrencies's result unchanged.
 */
package com.sap.ariba.ibx.data.source.requisition

suspend fun RequisitionRepository.getRequisition() = dataSource.loadCurrencies()
