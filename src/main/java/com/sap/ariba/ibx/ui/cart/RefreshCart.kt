/*
 * Runs removeItemUseCase with false, records any failure, then hides loading.
 */
package com.sap.ariba.ibx.ui.cart

internal suspend fun CartViewModel.refreshCart() {
        removeItemUseCase.execute(false)
        .onFailure { cause -> setError(cause) }
        hideLoading()
    }
