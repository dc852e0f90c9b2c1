/*
 * Forwards an edit of one requisition line to addLineItem inside withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft

internal suspend fun RequisitionRepository.updateLineItemInRequisition(
    requisitionId: String,
    lineNumber: Int,
    lineItemDraft: ProductLineItemDraft,
    fieldNames: Set<String>,
    addedNames: Set<String>,
    removedNames: Set<String>
) =
    withDataSource {
        // All six arguments pass through unchanged, in declaration order.
        addLineItem(requisitionId, lineNumber, lineItemDraft, fieldNames, addedNames, removedNames)
    }
