/*
 * Adapts a no-argument click handler to a callback that takes a ChipListState, ignoring the state.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipListState

internal class ChipFilterCellLambda11(val onClick: () -> Unit) : (ChipListState) -> Unit {
    override fun invoke(it: ChipListState) {
        onClick()
    }
}
