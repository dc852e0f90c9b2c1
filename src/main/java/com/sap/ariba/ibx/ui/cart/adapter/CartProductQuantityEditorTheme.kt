package com.sap.ariba.ibx.ui.cart.adapter

import androidx.compose.runtime.Composable
import app.checkout.state.CartListItem
import com.sap.ariba.ibx.ui.cart.adapter.CartProductAdapter.CartProductViewHolder
import com.sap.ariba.ibx.ui.compose.theme.FioriAppTheme

@Composable
internal fun CartProductQuantityEditorTheme(
    `$item`: CartListItem,
    viewHolder: CartProductViewHolder,
    adapter: CartProductAdapter
) {
    FioriAppTheme(false) { CartProductQuantityEditorContent(`$item`, viewHolder, adapter) }
}
