/*
 * Turns the cart, error, initialization flag, background-work flag and WorkManager status into one
 * cart screen state, where an error wins over loading and loading wins over a result.
 */
package com.sap.ariba.ibx.ui.cart

import androidx.work.WorkInfo
import app.checkout.state.Cart
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import screen.UiState

internal fun CartViewModel.buildUiState(
        cart: Cart?,
        error: Throwable?,
        initialized: Boolean?,
        isRunning: Boolean,
        workInfo: WorkInfo
    ): UiState {
        return if (error != null) {
            ErrorContentState()
        } else if (initialized == true ||
            (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING) || cart == null
        ) {
            // Loading is chosen when initialized is exactly true (null and false fall through),
            // when the work is ENQUEUED or RUNNING, or when there is no cart.
            LoadingContentState()
        } else {
            if (isRunning) {
                loadingState.value = false
            }
            // cart is smart-cast to non-null here because the branch above catches null.
            val cartUiData = CartUiData(
                cartItems = cart.items,
                isCartUninitialized = cart.isCartUninitialized,
                cartSize = cart.totalQuantity,
                cartPrice = cart.cartPrice,
                isBackgroundTaskRunning = isRunning,
                requisitionId = cart.requisitionId
            )
            ResultContentState(cartUiData)
        }
    }
