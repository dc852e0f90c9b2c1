/*
 * Calls ListPickerTopAppBarSearchAction again with the held state and colors, deriving the flags
 * from the held changed value.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry of the search action.
 */
private class ListPickerTopAppBarSearchActionContent(
    private val state: ListPickerState,
    private val colors: ListPickerColors,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Uses the held this.changed, not the invoke parameter of the same name, and sets bit 0: a
        // held 0b100 is passed as updateChangedFlags(0b101).
        ListPickerTopAppBarSearchAction(
            state,
            colors,
            composer,
            updateChangedFlags(this.changed or 0b1)
        )
    }
}
