/*
 * Stores the icon, description and styling of one FioriChipError call plus its changed flags, and
 * on invoke calls FioriChipError again with them and the given Composer.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import typography.TypeOptions

/**
 * Recomposes the chip error row with the arguments it was composed with.
 */
internal class FioriChipErrorContent(
    val icon: FioriIcon?,
    val description: String,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // The changed flags get their lowest bit set through c_2.f0.
        FioriChipError(
            icon,
            description,
            colors,
            typography,
            chipStyle,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1)
        )
    }
}
