/*
 * Calls OverflowDropdownButton again from a composable that takes no arguments. It passes the
 * stored items, item-click callback, modifier, shared expanded state, DpOffset and content slot.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties

internal class FioriDropdownMenuKtOverflowDropdownButton7(
    private val items: List<FioriMenuItem>,
    private val onItemClick: (FioriMenuItem) -> Unit,
    private val modifier: Modifier,
    private val expanded: MutableState<Boolean>,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    private val containerColor: DpOffset,
    scrollState: ScrollState,
    properties: PopupProperties,
    private val content: @Composable () -> Unit,
    extraContent: @Composable () -> Unit,
    changed: Int,
    changed1: Int,
    defaultMask: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // The MutableState itself is passed, not its current value, so OverflowDropdownButton
        // reads and changes the same expanded flag this wrapper holds.
        OverflowDropdownButton(
            items,
            onItemClick,
            modifier,
            expanded,
            containerColor,
            content
        )
    }
}
