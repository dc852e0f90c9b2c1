/*
 * Sends each value from the editor as an IndexedCartItem, the same action the increment and
 * decrement buttons send.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import app.checkout.state.CartListItem

internal class CartProductQuantityEditorValueLambda(
    private val `$adapter`: CartProductAdapter,
    private val `$item`: CartListItem
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        `$adapter`.onActionClick.invoke(IndexedCartItem(`$item`, value))
    }
}
