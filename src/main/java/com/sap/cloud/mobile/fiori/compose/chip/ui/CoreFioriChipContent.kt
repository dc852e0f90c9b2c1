/*
 * Stores the arguments of one CoreFioriChip call and its changed flags, and on invoke calls
 * CoreFioriChip again with them and the given Composer.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import typography.TypeOptions

/**
 * Recomposes the chip group with the arguments it was composed with.
 */
internal class CoreFioriChipContent(
    val chipGroup: ChipGroupStates,
    val onChipChange: (ChipGroupStates) -> Unit,
    val singleSelect: Boolean,
    val enabled: Boolean,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val focusRequester: FocusRequester,
    val focusRequester1: FocusRequester,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // The stored changed flags go through c_2.f0 with their lowest bit set, so 0 becomes 1; no
        // default flags are passed.
        CoreFioriChip(
            chipGroup,
            onChipChange,
            singleSelect,
            enabled,
            colors,
            typography,
            chipStyle,
            focusRequester,
            focusRequester1,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1)
        )
    }
}
