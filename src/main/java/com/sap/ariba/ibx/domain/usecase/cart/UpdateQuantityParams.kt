/*
 * Carries the line item and the quantity it should be set to in the cart.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

data class UpdateQuantityParams(
    val item: ProductLineItem,
    val newQuantity: Int
) {
    override fun toString(): String = "Params(item=$item, newQuantity=$newQuantity)"
}
