/*
 * Renders the body of a dropdown menu inside a ColumnScope by walking a list of nullable
 * FioriMenuItem entries in order. Each non-null entry becomes a FioriDropdownMenuItem, and each
 * null entry becomes a MenuDivider. Every row gets the same dismiss and click callbacks, item
 * theme, text styles and content padding, all held as constructor fields.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import typography.MenuTextStyles as DataHolder2
import dimension.MenuDimensions as RangeSliderInfo
import palette.MenuColors as MenuItemTheme

internal class FioriDropdownMenuKtFioriDropdownMenu1(
    private val items: List<FioriMenuItem?>,
    private val dividerModifier: RangeSliderInfo,
    private val onDismissRequest: () -> Unit,
    private val onItemClick: (FioriMenuItem) -> Unit,
    private val itemTheme: MenuItemTheme,
    private val holder: DataHolder2,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        column: ColumnScope,
    ) {
        // Entries are drawn in list order, so where each null sits decides where a divider
        // appears. An empty list draws nothing at all.
        for (item in items) {
            if (item != null) {
                // Padding comes from the dimensions content padding (dividerModifier.contentPadding),
                // as the source form passes it.
                FioriDropdownMenuItem(
                    item,
                    onDismissRequest,
                    onItemClick,
                    item == null,
                    itemTheme,
                    holder,
                    rememberUpdatedState(dividerModifier.contentPadding).value
                )
            } else {
                // A null entry in the list is drawn as a divider
                MenuDivider(
                    dividerModifier
                )
            }
        }
    }
}
