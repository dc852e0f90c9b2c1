package com.sap.cloud.mobile.fiori.compose.chip.ui

/**
 * Forwards a changed chip group to a callback of the single select group.
 */
internal class FioriChipToggleRelay(val onChipChange: (SingleSelectChipGroup) -> Unit) : (ChipGroupStates) -> Unit {
    /**
     * Throws ClassCastException if the group is not a SingleSelectChipGroup.
     */
    override fun invoke(state: ChipGroupStates) {
        onChipChange(state as SingleSelectChipGroup)
    }
}
