/*
 * Wraps a cart line with no extra data, as a distinct footer kind.
 */
package com.sap.ariba.ibx.ui.cart.adapter;

import app.checkout.state.CartListItem;

public final class FooterCartItem extends CartItem {
    public FooterCartItem(CartListItem cartListItem) {
        super(cartListItem);
    }
}
