/*
 * Stores the label and styling of one FioriChipLabel call plus its changed flags, and on invoke
 * calls FioriChipLabel again with them.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer

import typography.TypeOptions

/**
 * Recomposes the chip group label with the arguments it was composed with.
 */
internal class FioriChipLabelContent(
    val label: String,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // The changed flags get their lowest bit set through c_2.f0.
        FioriChipLabel(
            label,
            colors,
            typography,
            chipStyle,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1)
        )
    }
}
