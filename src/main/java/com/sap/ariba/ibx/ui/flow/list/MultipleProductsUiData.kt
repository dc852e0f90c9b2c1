/*
 * Wraps the product list as the result payload of a ResultContentState.
 */
package com.sap.ariba.ibx.ui.flow.list

import app.screen.ResultData

data class MultipleProductsUiData(
    val productList: List<ProductListItem>
) : ResultData
