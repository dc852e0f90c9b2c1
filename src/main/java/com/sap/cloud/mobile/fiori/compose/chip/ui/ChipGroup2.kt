package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ActionState

/**
 * Base for chip groups; each subclass decides how select updates the chips and selectedChip.
 */
abstract class ChipGroup2(val chips: List<ActionState>) {

    /**
     * Stays null until select runs.
     */
    var selectedChip: ActionState? = null

    abstract fun select(chip: ActionState)

    /** The chips of the group, in their order. */
    val chipData: List<ActionState> get() = chips

    /** Puts the changed [chip] in place of the chip with its id, as the group's selection rule says. */
    fun update(chip: ActionState) = select(chip)
}

/** The chip groups of the chip composables. */
typealias ChipGroupStates = ChipGroup2
