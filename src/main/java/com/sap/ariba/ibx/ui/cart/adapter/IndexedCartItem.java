/*
 * Wraps a cart line together with an integer index given at construction.
 */
package com.sap.ariba.ibx.ui.cart.adapter;

import app.checkout.state.CartListItem;

public final class IndexedCartItem extends CartItem {
    public final int index;

    public IndexedCartItem(CartListItem cartListItem, int index) {
        super(cartListItem);
        this.index = index;
    }
}
