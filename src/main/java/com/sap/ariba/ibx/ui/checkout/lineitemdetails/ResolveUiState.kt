/*
 * Builds the line item screen state: a given loading state wins, otherwise the line item's data,
 * otherwise plain loading.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

private fun resolveUiState(
    loading: LoadingContentState?,
    isFormChanged: Boolean,
    lineItem: ProductLineItem?,
    pricing: Pricing?,
    quantityState: LineItemDetailsQuantityState?
): UiState = loading ?: lineItem?.let {
    // Example: with loading null and a line item present, the result is its data; with the line
    // item null, the result is LoadingContentState.
    ResultContentState(
        LineItemDetailsUiData(
            isFormChanged,
            it,
            pricing,
            quantityState
        )
    )
} ?: LoadingContentState()
