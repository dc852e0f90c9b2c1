/*
 * Renders the quantity editor inside a cart row and wires its selection, value and error callbacks
 * back to the view holder and adapter.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.checkout.state.CartListItem
import com.sap.ariba.ibx.ui.cart.adapter.CartProductAdapter.CartProductViewHolder
import com.sap.ariba.ibx.ui.compose.components.QuantityEditor
import com.sap.ariba.ibx.ui.compose.components.QuantityLimits as CaptionParser

@Composable
internal fun CartProductQuantityEditorContent(
    item: CartListItem,
    viewHolder: CartProductViewHolder,
    adapter: CartProductAdapter
) {
    val isEditing = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val productItem = item.productItem
    // Overwritten from the item on every recomposition, so the remembered value does not outlive a
    // rebind. Editing shows only when the widget state says so and the item is not punch-out.
    isEditing.value = item.getWidgetState(false).isEditing && !productItem.isPunchOutItem

    val quantity = productItem.quantity
    val caption = CaptionParser(productItem.minimumQuantity)
    QuantityEditor(
        quantity,
        isEditing.value,
        caption,
        CartProductQuantityEditorSelectionLambda(viewHolder, item, adapter),
        CartProductQuantityEditorValueLambda(adapter, item),
        CartProductQuantityEditorErrorLambda(adapter, context)
    )
}
