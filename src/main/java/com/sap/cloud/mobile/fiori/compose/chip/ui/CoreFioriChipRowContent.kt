/*
 * Composes one CoreChip per entry of chipGroup.chipData in list order, all at once rather than in
 * a lazy list. A click on a chip writes a copy of its entry with the new selection into the group
 * and then reports the group. An empty list composes no chips.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import typography.TypeOptions

/**
 * Content of the chip row: one chip per chip of the group.
 */
internal class CoreFioriChipRowContent(
    val chipGroup: ChipGroupStates,
    val singleSelect: Boolean,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val focusRequester: FocusRequester,
    val focusRequester1: FocusRequester,
    val onChipChange: (ChipGroupStates) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags masked with 0b1011 equal to 0b0010 while skipping is allowed leave all chips as
        // they were.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val group = chipGroup
            group.chipData.forEachIndexed { chipIndex, chipData ->
                val selected = chipData.selected
                val label = chipData.label
                // A null description falls back to the label.
                val description = chipData.description ?: label
                val toggle = CoreFioriChipRowToggle(group, chipData, onChipChange)
                // Both flag values are fixed here; the second is always 0, whatever the chip's
                // index.
                CoreChip(
                    singleSelect,
                    selected,
                    label,
                    description,
                    toggle,
                    colors,
                    typography,
                    chipStyle,
                    chipData.icon,
                    group,
                    chipIndex,
                    focusRequester,
                    focusRequester1,
                    composer,
                    1207959552,
                    0
                )
            }
        }
    }
}
