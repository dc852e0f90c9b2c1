/*
 * Stores the arguments of one FioriChip call for a SingleSelectChipGroup plus its changed and
 * default flags, and on invoke calls FioriChip again with them and the given Composer.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import typography.TypeOptions

/**
 * Recomposes the single select chip group with the arguments it was composed with.
 */
internal class FioriChipSingleContent(
    val chipGroup: SingleSelectChipGroup,
    val onChipChange: (SingleSelectChipGroup) -> Unit,
    val modifier: Modifier,
    val singleSelect: Boolean,
    val enabled: Boolean,
    val text: String?,
    val icon: FioriIcon?,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // The changed flags get their lowest bit set through c_2.f0, so 4 becomes 5; the default
        // flags are passed as stored, without c_2.f0.
        FioriChip(
            chipGroup,
            onChipChange,
            modifier,
            singleSelect,
            enabled,
            text,
            icon,
            colors,
            typography,
            chipStyle,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1),
            defaults
        )
    }
}
