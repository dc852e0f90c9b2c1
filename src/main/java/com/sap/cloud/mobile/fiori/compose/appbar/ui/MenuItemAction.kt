/*
 * An adapter that turns a menu item into a no-argument callback that runs its action.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction

internal class MenuItemAction(val menuItem: TopAppBarAction) : () -> Unit {
    override fun invoke() {
        menuItem.action()
    }
}
