/*
 * Draws the item's leading icon through MenuItemIcon. item.leadingIcon must be non-null, or the !!
 * throws.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable

internal class FioriDropdownMenuKtFioriDropdownMenuItem5(
    private val item: FioriMenuItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuItemIcon(
            item.leadingIcon!!
        )
    }
}
