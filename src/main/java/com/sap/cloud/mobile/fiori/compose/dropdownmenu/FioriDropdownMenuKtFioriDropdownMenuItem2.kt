/*
 * Draws a menu item's label by passing item.text and the text styles holder to MenuItemText from a
 * composable that takes no arguments.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import typography.MenuTextStyles as DataHolder2
import androidx.compose.runtime.Composable

internal class FioriDropdownMenuKtFioriDropdownMenuItem2(
    private val item: FioriMenuItem,
    private val holder: DataHolder2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuItemText(
            item.text,
            holder
        )
    }
}
