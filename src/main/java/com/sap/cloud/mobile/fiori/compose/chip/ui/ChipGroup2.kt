package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ActionState

/**
 * Base for chip groups; each subclass decides how select updates the chips and selectedChip.
 */
internal abstract class ChipGroup2(val chips: List<ActionState>) {

    /**
     * Stays null until select runs.
     */
    var selectedChip: ActionState? = null

    abstract fun select(chip: ActionState)
}
