/*
 * Pairs a list of products with an amount; toString shows both under the name Params.
 */
package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.ui.flow.list.ProductListItem

data class ProductsAmountParams(
    val listOfProducts: List<ProductListItem>,
    val amount: Int
) {
    override fun toString(): String = "Params(listOfProducts=$listOfProducts, amount=$amount)"
}
