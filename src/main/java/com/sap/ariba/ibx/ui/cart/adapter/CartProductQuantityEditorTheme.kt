/*
 * Wraps the cart row's quantity editor in fioriAppTheme, passing false as its flag, so the editor
 * renders with the app theme inside the ComposeView.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import androidx.compose.runtime.Composable
import app.checkout.state.CartListItem
import com.sap.ariba.ibx.ui.cart.adapter.CartProductAdapter.CartProductViewHolder
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme

@Composable
internal fun CartProductQuantityEditorTheme(
    `$item`: CartListItem,
    viewHolder: CartProductViewHolder,
    adapter: CartProductAdapter
) {
    fioriAppTheme(false) { CartProductQuantityEditorContent(`$item`, viewHolder, adapter) }
}
