/*
 * Carries a requisition draft, its changed header fields and a line-item flag together.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

data class DraftUpdateParams(
    val draft: RequisitionDraft,
    val changedHeaderFields: Set<*>,
    val isLineItemUpdate: Boolean
) {
    /**
     * Prints the type as Params, not DraftUpdateParams.
     */
    override fun toString(): String =
        "Params(draft=$draft, changedHeaderFields=$changedHeaderFields, isLineItemUpdate=$isLineItemUpdate)"
}
