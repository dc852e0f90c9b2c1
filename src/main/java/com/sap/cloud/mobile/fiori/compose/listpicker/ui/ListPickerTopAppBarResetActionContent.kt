/*
 * Calls ListPickerTopAppBarResetAction again with the held state, colors and defaults. The
 * incoming changed argument is ignored, and the fixed value 0b1001 goes through updateChangedFlags
 * instead.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry of the reset action.
 */
private class ListPickerTopAppBarResetActionContent(
    private val state: ListPickerState,
    private val colors: ListPickerColors,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ListPickerTopAppBarResetAction(
            state,
            colors,
            composer,
            updateChangedFlags(0b1001),
            defaults
        )
    }
}
