/*
 * Composes the chip at one index of the lazy chip row with CoreChip, using that entry's selection,
 * label, description and icon along with the shared styling, group and focus requesters. A click
 * writes a copy of the entry with the new selection into the group and then reports the group.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import model.ChipInfo

import typography.TypeOptions

/**
 * Item content of the lazy chip row: the chip at the given index.
 */
class CoreFioriChipItemContent(
    val items: List<ChipInfo>,
    val singleSelect: Boolean,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val chipGroup: ChipGroupStates,
    val focusRequester: FocusRequester,
    val focusRequester1: FocusRequester,
    val onChipChange: (ChipGroupStates) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyChip: LazyItemScope, chipIndex: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // When the caller gave no flags for a parameter, the composer is asked instead: lazyChip
        // adds 4 if changed or 2 if not, and chipIndex adds 32 or 16.
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(lazyChip)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(chipIndex)) 32 else 16)
        }
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val chipData = items[chipIndex]
            val indexFlags = dirty and 0x7e
            val selected = chipData.selected
            val label = chipData.label
            val description = chipData.description
            // A null description falls back to the label.
            val contentDescription = description ?: label
            val group = chipGroup
            val toggle = CoreFioriChipItemSelectedToggle(group, chipData, onChipChange)
            // The index bits of dirty move down three places, so an unchanged index (16) gives 2
            // and a changed one (32) gives 4; the first flags are fixed.
            CoreChip(
                singleSelect,
                selected,
                label,
                contentDescription,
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
                indexFlags shr 3 and 0xe
            )
        }
    }
}
