/*
 * Calls FioriDropdownMenu from a composable that takes no arguments. It passes the stored items,
 * expanded flag, dismiss and item-click callbacks, DpOffset, scroll state, popup properties and a
 * caller-supplied Modifier.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import typography.MenuTextStyles as DataHolder2
import dimension.MenuDimensions as RangeSliderInfo
import palette.MenuColors as MenuItemTheme

internal class FioriDropdownMenuKtFioriDropdownMenu3(
    private val items: List<FioriMenuItem>,
    private val expanded: Boolean,
    private val onDismissRequest: () -> Unit,
    private val onItemClick: (FioriMenuItem) -> Unit,
    private val modifier: Modifier,
    private val containerColor: DpOffset,
    private val scrollState: ScrollState,
    private val properties: PopupProperties,
    itemTheme: MenuItemTheme,
    dividerModifier: RangeSliderInfo,
    holder: DataHolder2,
    content: ComposableLambda,
    changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // Arguments follow the order used in FioriDropdownMenuKtFioriDropdownMenu2, with the
        // Modifier appended last. The expanded flag is a plain Boolean val fixed at construction,
        // so this instance can never show a different open state.
        FioriDropdownMenu(
            items,
            expanded,
            onDismissRequest,
            onItemClick,
            containerColor,
            scrollState,
            properties,
            modifier
        )
    }
}
