package com.sap.ariba.ibx.ui.cart.adapter;

import app.checkout.state.CartListItem;

/**
 * Base wrapper for one CartListItem; subclasses tell the row kinds apart.
 */
public abstract class CartItem {
    public final CartListItem item;

    public CartItem(CartListItem cartListItem) {
        this.item = cartListItem;
    }

    /** The wrapped line, under the name the cart's view model reads it by. */
    public final CartListItem getCartItem() {
        return item;
    }
}
