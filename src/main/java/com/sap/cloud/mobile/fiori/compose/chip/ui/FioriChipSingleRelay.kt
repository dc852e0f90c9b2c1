package com.sap.cloud.mobile.fiori.compose.chip.ui

/**
 * Forwards a changed chip group to a callback of the chip list group.
 */
internal class FioriChipSingleRelay(val onChipChange: (ChipListState) -> Unit) : (ChipGroupStates) -> Unit {
    /**
     * Throws ClassCastException if the group is not a ChipListState.
     */
    override fun invoke(state: ChipGroupStates) {
        onChipChange(state as ChipListState)
    }
}
