/*
 * Wraps a cart line with no extra data, as a distinct summary kind.
 */
package com.sap.ariba.ibx.ui.cart.adapter;

import app.checkout.state.CartListItem;

public final class SummaryCartItem extends CartItem {
    public SummaryCartItem(CartListItem cartListItem) {
        super(cartListItem);
    }
}
