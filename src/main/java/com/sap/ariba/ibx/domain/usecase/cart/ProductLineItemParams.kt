/*
 * Wraps one ProductLineItem as a use case parameter, printed as Params(item=...).
 */
package com.sap.ariba.ibx.domain.usecase.cart

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

data class ProductLineItemParams(val item: ProductLineItem) {
    override fun toString(): String = "Params(item=$item)"
}
