/*
 * Reacts to the editor being entered or left. It recomputes the row's widget state for that
 * editing flag, refreshes the buttons, and only then notifies onSelectedChange.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import app.checkout.state.CartListItem
import com.sap.ariba.ibx.ui.cart.adapter.CartProductAdapter.CartProductViewHolder

internal class CartProductQuantityEditorSelectionLambda(
    private val `$viewHolder`: CartProductViewHolder,
    private val `$item`: CartListItem,
    private val `$adapter`: CartProductAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(isEditing: Boolean) {
        val state = `$item`.getWidgetState(isEditing)
        val isPunchOutItem = `$item`.productItem.isPunchOutItem
        `$viewHolder`.updateButtons(state, isPunchOutItem)
        `$adapter`.onSelectedChange.invoke(isEditing)
    }
}
