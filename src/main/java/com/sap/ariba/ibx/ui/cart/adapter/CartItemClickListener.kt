/*
 * Turns a tap on one cart row control into a CartAction and hands it to the adapter's
 * onActionClick, choosing the action from actionType.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import android.view.View
import app.checkout.state.CartListItem

// actionType: 0 = open item, 1 = increase quantity, 2 = decrease quantity, other = remove/sync button
class CartItemClickListener(
    private val adapterCallbacks: CartProductAdapter,
    private val lineItem: CartListItem,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> adapterCallbacks.onActionClick(FooterCartItem(lineItem))
            // Uses the quantity captured at bind time: quantity 3 sends 4 here and 2 below, and
            // this class checks no bounds.
            1 -> adapterCallbacks.onActionClick(IndexedCartItem(lineItem, lineItem.productItem.quantity + 1))
            2 -> adapterCallbacks.onActionClick(IndexedCartItem(lineItem, lineItem.productItem.quantity - 1))
            else -> adapterCallbacks.onActionClick(SummaryCartItem(lineItem))
        }
    }
}
