package com.google.android.gms.internal.mlkit_vision_common

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import cart.CartIconUiState
import com.sap.ariba.ibx.R

/** The app's toolbar helper for its edge-to-edge screens. */
object ToolbarHelper {
    /** Pads a screen's top bar by the status bar, so its content stays below it. */
    @JvmStatic
    fun padTopByStatusBar(view: View) = EdgeToEdgeInsets.padTopByStatusBar(view)

    /**
     * Shows the cart button in the toolbar [toolbar] (a catalog screen's): its badge count in the title, shown when the
     * cart is enabled, and [onClick] run on a tap.
     */
    @JvmStatic
    fun showCartButton(toolbar: Toolbar, state: CartIconUiState, onClick: () -> Unit) {
        val item = toolbar.menu.findItem(R.id.cart) ?: toolbar.menu.add(Menu.NONE, R.id.cart, Menu.NONE, R.string.cart).apply {
            setIcon(R.drawable.shopping_cart)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        item.title = toolbar.context.getString(R.string.cart) + if (state.count > 0) " (${state.count})" else ""
        item.isVisible = state.isEnabled
        item.setOnMenuItemClickListener {
            onClick()
            true
        }
    }
}
