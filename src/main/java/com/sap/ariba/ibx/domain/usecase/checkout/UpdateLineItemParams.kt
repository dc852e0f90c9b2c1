/*
 * Carries one line item draft update: the requisition id and version to write against, the draft,
 * and three sets of changed field names sent to the repository as separate groups. toString spells
 * out every field, including the draft.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft

internal data class UpdateLineItemParams constructor(
    val requisitionId: String,
    val version: Int,
    val draft: ProductLineItemDraft,
    val changedLineItemFields: Set<String>,
    val changedAccountingSummaryFields: Set<String>,
    val changedAccountingDetailFields: Set<String>,
) {
    override fun toString(): String =
        "Params(requisitionId=$requisitionId, version=$version, draft=$draft, " +
            "changedLineItemFields=$changedLineItemFields, " +
            "changedAccountingSummaryFields=$changedAccountingSummaryFields, " +
            "changedAccountingDetailFields=$changedAccountingDetailFields)"
}
