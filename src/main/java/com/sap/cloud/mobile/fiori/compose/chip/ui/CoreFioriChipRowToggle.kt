package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ChipInfo

/**
 * Stores the new selected state of a chip in its group and reports the changed group.
 */
internal class CoreFioriChipRowToggle(
    val chipGroup: ChipGroupStates,
    val chipData: ChipInfo,
    val onChipChange: (ChipGroupStates) -> Unit
) : (Boolean) -> Unit {
    /**
     * As in the lazy row, the group is updated first and then onChipChange receives it.
     */
    override fun invoke(selected: Boolean) {
        val data = chipData.copy(selected = selected)
        chipGroup.update(data)
        onChipChange(chipGroup)
    }
}
