/*
 * Calls FioriDropdownMenuItem again from a composable that takes no arguments. It passes the
 * stored item, dismiss and click callbacks, selection flag, item theme, text styles and padding.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import typography.MenuTextStyles as DataHolder2
import palette.MenuColors as MenuItemTheme

internal class FioriDropdownMenuKtFioriDropdownMenuItem8(
    private val item: FioriMenuItem,
    private val onDismissRequest: () -> Unit,
    private val onItemClick: (FioriMenuItem) -> Unit,
    modifier: Modifier,
    private val isSelected: Boolean,
    private val itemTheme: MenuItemTheme,
    private val holder: DataHolder2,
    private val padding: PaddingValues,
    interactionSource: MutableInteractionSource,
    changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // Arguments go in the order FioriDropdownMenuKtFioriDropdownMenu1 uses: item, dismiss
        // callback, click callback, selection flag, theme, text styles, then padding.
        FioriDropdownMenuItem(
            item,
            onDismissRequest,
            onItemClick,
            isSelected,
            itemTheme,
            holder,
            padding
        )
    }
}
