package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ChipInfo

/**
 * Stores the new selected state of a chip in its group and reports the changed group.
 */
internal class CoreFioriChipItemSelectedToggle(
    val chipGroup: ChipGroupStates,
    val chipData: ChipInfo,
    val onChipChange: (ChipGroupStates) -> Unit
) : (Boolean) -> Unit {
    /**
     * The group is updated before onChipChange runs, so the callback sees the new selected state.
     */
    override fun invoke(selected: Boolean) {
        val data = chipData.copy(selected = selected)
        chipGroup.update(data)
        onChipChange(chipGroup)
    }
}
