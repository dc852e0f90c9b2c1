/*
 * UI event reporting a successful update with the product id and its form cell metadata.
 */
package com.sap.ariba.ibx.ui.checkout

data class UpdateFinishedSuccess(
    val productId: String,
    val metadata: List<ProductFormCellItem<*>>
) : UiEvent()
