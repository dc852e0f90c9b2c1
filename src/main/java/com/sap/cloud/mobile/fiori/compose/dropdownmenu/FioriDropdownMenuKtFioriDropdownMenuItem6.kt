/*
 * Draws the item's trailing icon through MenuItemIcon. item.trailingIcon must be non-null, or the
 * !! throws.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable

internal class FioriDropdownMenuKtFioriDropdownMenuItem6(
    private val item: FioriMenuItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuItemIcon(
            item.trailingIcon!!
        )
    }
}
