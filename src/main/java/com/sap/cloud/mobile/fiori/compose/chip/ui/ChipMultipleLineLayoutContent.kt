/*
 * Holds the modifier, the two spacings and the chip content of one ChipMultipleLineLayout call,
 * and when invoked with a Composer it calls ChipMultipleLineLayout again with them.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposes the multiple line chip layout with the arguments it was composed with.
 */
internal class ChipMultipleLineLayoutContent(
    private val modifier: Modifier.Companion,
    private val horizontalSpacing: Float,
    private val verticalSpacing: Float,
    private val chipsContent: androidx.compose.runtime.internal.a_2,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed1: Int) {
        // Every call passes the same fixed flags, 3073 through c_2.f0, whatever changed value the
        // constructor was given.
        ChipMultipleLineLayout(
            modifier,
            horizontalSpacing,
            verticalSpacing,
            chipsContent,
            composer,
            androidx.compose.runtime.c_2.f0(3073)
        )
    }
}
