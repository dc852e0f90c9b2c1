package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import app.core.DataHolder2
import slider.RangeSliderInfo
import theme.MenuItemTheme

/**
 * Column body of the dropdown menu: draws one entry per list element, in list order, so dividers
 * appear exactly where the nulls sit.
 */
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
        for (item in items) {
            if (item != null) {
                // Padding comes from dividerModifier.source, which must hold a PaddingValues or
                // the cast throws.
                FioriDropdownMenuItem(
                    item,
                    onDismissRequest,
                    onItemClick,
                    item == null,
                    itemTheme,
                    holder,
                    rememberUpdatedState(dividerModifier.source as PaddingValues).value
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
