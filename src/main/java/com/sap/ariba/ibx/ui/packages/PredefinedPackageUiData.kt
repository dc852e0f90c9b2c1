/*
 * Pairs the loaded package products with the cart icon state as the result payload.
 */
package com.sap.ariba.ibx.ui.packages

import app.cart.CartIconUiState
import app.screen.ResultData
import com.sap.ariba.ibx.data.dto.products.ProductItem

data class PredefinedPackageUiData(
    val products: List<ProductItem>,
    val cartIconUiState: CartIconUiState,
) : ResultData
