/*
 * Wraps the requisition draft that the submit-cart operation sends to the data source.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

data class SubmitCartParams(
    val request: RequisitionDraft
) {
    override fun toString(): String = "Params(request=$request)"
}
