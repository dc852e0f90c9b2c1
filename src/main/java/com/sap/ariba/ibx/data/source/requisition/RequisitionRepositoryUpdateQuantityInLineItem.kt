/*
 * Passes requisition id, line number, unit of measure and quantity to searchLineItems inside
 * withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

internal suspend fun RequisitionRepository.updateQuantityInLineItem(
    requisitionId: String,
    lineNumber: Int,
    unitOfMeasure: String,
    quantity: Int
) =
    withDataSource { searchLineItems(requisitionId, lineNumber, unitOfMeasure, quantity) }
