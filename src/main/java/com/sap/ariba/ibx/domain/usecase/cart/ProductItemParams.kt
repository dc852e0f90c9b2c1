/*
 * Wraps the product item passed to the punch-out URL use case.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import com.sap.ariba.ibx.data.dto.products.ProductItem

data class ProductItemParams(
    val productItem: ProductItem
) {
    override fun toString(): String = "Params(productItem=$productItem)"
}
