package com.sap.ariba.ibx.ui.cart

import androidx.work.WorkInfo
import app.checkout.state.Cart
import app.checkout.state.CartListItem
import cartstate.CartLoaded
import cartstate.CartUninitialized
import screen.UiState

/**
 * The cart screen's state from its five sources: the cart, the last error, whether an operation is
 * running, whether added items are still being synced, and the fetch of the open requisition.
 */
internal fun CartViewModel.CartUiState(
    cartState: Any?,
    error: Throwable?,
    isLoading: Boolean,
    isSyncing: Boolean,
    workInfo: WorkInfo
): UiState = buildUiState(cartState?.let(::toCart), error, isLoading, isSyncing, workInfo)

/** The cart's lines and totals; a cart not loaded has no lines, and only the unread cart is uninitialized. */
internal fun toCart(state: Any?): Cart =
    if (state is CartLoaded) {
        val requisition = state.requisition
        Cart(
            items = requisition.productSet.map { CartListItem(it) },
            pricing = requisition.pricing,
            requisitionName = requisition.name,
            requisitionId = requisition.requisitionID,
            attachments = requisition.attachmentSet,
        )
    } else {
        Cart(isCartUninitialized = state == CartUninitialized)
    }
