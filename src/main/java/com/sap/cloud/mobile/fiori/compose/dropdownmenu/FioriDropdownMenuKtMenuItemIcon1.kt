/*
 * Draws the stored FioriIcon through MenuItemIcon as a composable that takes no arguments. The
 * icon is non-null by type, so no null check is needed here.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import palette.MenuColors as MenuItemTheme

internal class FioriDropdownMenuKtMenuItemIcon1(
    private val icon: FioriIcon,
    itemTheme: MenuItemTheme,
    changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuItemIcon(
            icon
        )
    }
}
