/*
 * A singleton chip-list listener that ignores the ChipListState it receives and has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipListState

internal object FastFilterChipListListener2 : (ChipListState) -> Unit {

    /**
     * THe Action
     */
    override fun invoke(chiplistState: ChipListState) {
        /* Do nothing. */
    }
}
