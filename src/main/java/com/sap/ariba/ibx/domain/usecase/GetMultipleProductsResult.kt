/*
 * Pairs the products that loaded with the errors for those that failed to load.
 */
package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.domain.ProductFailedToLoad
import com.sap.ariba.ibx.ui.flow.list.ProductListItem

data class GetMultipleProductsResult(
    val products: List<ProductListItem>,
    val errors: List<ProductFailedToLoad>
)
