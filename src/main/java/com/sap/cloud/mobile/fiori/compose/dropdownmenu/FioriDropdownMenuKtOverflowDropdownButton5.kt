/*
 * Shows the overflow dropdown by calling FioriDropdownMenu with the items, callbacks, DpOffset,
 * scroll state and popup properties. The expanded flag is read from a MutableState.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.PopupProperties

internal class FioriDropdownMenuKtOverflowDropdownButton5(
    private val items: List<FioriMenuItem>,
    private val expanded: MutableState<Boolean>,
    private val onDismissRequest: () -> Unit,
    private val onItemClick: (FioriMenuItem) -> Unit,
    private val containerColor: DpOffset,
    private val scrollState: ScrollState,
    private val properties: PopupProperties,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // expanded.value is read during composition. A change made by
        // FioriDropdownMenuKtOverflowDropdownButton21 or
        // FioriDropdownMenuKtOverflowDropdownButton31 therefore recomposes this call with the new
        // flag.
        FioriDropdownMenu(
            items,
            expanded.value,
            onDismissRequest,
            onItemClick,
            containerColor,
            scrollState,
            properties
        )
    }
}
