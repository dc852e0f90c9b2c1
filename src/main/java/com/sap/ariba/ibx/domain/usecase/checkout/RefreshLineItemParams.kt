/*
 * Holds the requisition id to re-fetch and load into the cart.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

internal data class RefreshLineItemParams(
    val requisitionId: String,
) {
    override fun toString(): String = "Params(requisitionId=$requisitionId)"
}
