/*
 * Holds the requisition id, product id and quantity that AddItemToCartUseCase.execute branches on.
 */
package com.sap.ariba.ibx.domain.usecase.cart

data class LineItemQuantityParams(
    val requisitionId: String,
    val productId: String,
    val quantity: Int,
) {
    override fun toString(): String =
        "Params(requisitionId=$requisitionId, productId=$productId, quantity=$quantity)"
}
