/*
 * Stores every argument of one CoreChip call together with its changed and default flags, and on
 * invoke calls CoreChip again with them and the given Composer.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import typography.TypeOptions

/**
 * Recomposes the normal chip cell with the arguments it was composed with.
 */
internal class CoreChipRecomposeContent(
    val singleSelect: Boolean,
    val selected: Boolean,
    val label: String,
    val description: String,
    val onCheckedChange: (Boolean) -> Unit,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val icon: FioriIcon?,
    val chipGroup: ChipGroupStates,
    val chipIndex: Int,
    val focusRequester: FocusRequester,
    val focusRequester1: FocusRequester,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // The stored changed flags go through c_2.f0 with their lowest bit set, so 6 becomes 7;
        // the default flags go through c_2.f0 unchanged.
        CoreChip(
            singleSelect,
            selected,
            label,
            description,
            onCheckedChange,
            colors,
            typography,
            chipStyle,
            icon,
            chipGroup,
            chipIndex,
            focusRequester,
            focusRequester1,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1),
            androidx.compose.runtime.c_2.f0(defaults)
        )
    }
}
