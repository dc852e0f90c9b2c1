/*
 * Chip group holding at most one selected chip: the constructor throws IllegalArgumentException
 * when more than one item is selected, and select edits the given list in place, so that list must
 * allow removal and insertion.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ActionState

class SingleSelectChipGroup(items: List<ActionState>) : ChipGroup2(items) {

    init {
        var selectedChip = 0
        items.forEach {
            if (it.selected) {
                selectedChip += 1
            }
            if (selectedChip > 1) throw IllegalArgumentException("Only one selected chip was supported")
        }
    }

    override fun select(chip: ActionState) {

        val chips = chips as MutableList<ActionState>
        var currentSelectedIndex = -1
        var selectedChipIndex = -1

        chips.forEach {
            if (chip.selected && it.selected) {
                currentSelectedIndex = chips.indexOf(it)
            }
            if (it.id == chip.id) {
                selectedChipIndex = chips.indexOf(it)
            }
        }
        // Only a selected incoming chip clears the old selection, and it does so before the chip
        // is put in by id, so at a shared index the new chip wins; e.g. with A selected, select(B
        // selected) leaves A unselected and B selected.
        if (currentSelectedIndex > -1) {
            val currentSelectedChip = chips[currentSelectedIndex].copy(selected = false)
            chips.removeAt(currentSelectedIndex)
            chips.add(currentSelectedIndex, currentSelectedChip)
        }
        if (selectedChipIndex > -1) {
            chips.removeAt(selectedChipIndex)
            chips.add(selectedChipIndex, chip)
        }

        selectedChip = chip
    }
}
