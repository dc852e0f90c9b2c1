/*
 * Publishes the given cart as the current draft through draftStateFlow.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart

fun OrderRegistrationViewModel.observeCart(cart: Cart) {
    draftStateFlow.value = cart
}
