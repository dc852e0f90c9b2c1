/*
 * Stores the latest cart state, which may be null, in currentRequisitionState.
 */
package com.sap.ariba.ibx.ui.checkout

import app.cart.CartState

fun OrderRegistrationViewModel.observeCartState(cartState: CartState?) {
    currentRequisitionState.value = cartState
}
