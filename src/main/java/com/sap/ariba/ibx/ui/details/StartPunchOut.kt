/*
 * Runs the cart use case for the item while loading is shown. Success queues OpenPunchOut with the
 * result as a pending action, and failure calls setError, then clearError.
 */
package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.domain.usecase.cart.ProductItemParams

internal suspend fun DetailsViewModel.startPunchOut(item: ProductItem) {
    showLoading()
    cartUseCase.execute(ProductItemParams(item), false).fold(
        onSuccess = { pendingActionSaveable.v(OpenPunchOut(it)) },
        onFailure = { setError(it); clearError() }
    )
    hideLoading()
}
