/*
 * Draws a text label through MenuItemText using the stored string, the text styles holder and the
 * item theme. This differs from FioriDropdownMenuKtFioriDropdownMenuItem2, which passes only the
 * text and the styles.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable
import typography.MenuTextStyles as DataHolder2
import palette.MenuColors as MenuItemTheme

internal class FioriDropdownMenuKtMenuItemText1(
    private val text: String,
    private val holder: DataHolder2,
    private val itemTheme: MenuItemTheme,
    changed: Int,
    defaultMask: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuItemText(
            text,
            holder,
            itemTheme
        )
    }
}
