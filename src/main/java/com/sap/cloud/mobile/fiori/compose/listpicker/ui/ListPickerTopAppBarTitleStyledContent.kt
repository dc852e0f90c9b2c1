/*
 * Holds the picker state, text styles and colours so the top app bar title can be drawn again from
 * them as a composable lambda.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry of the top app bar title.
 */
private class ListPickerTopAppBarTitleStyledContent(
    private val state: ListPickerState,
    private val style: ListPickerTextStyles,
    private val colors: ListPickerColors
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Draws the title with the same composer it is invoked with; the changed value it receives
        // is not used.
        ListPickerTopAppBarTitle(
            state,
            style,
            colors,
            composer,
            updateChangedFlags(0b1001)
        )
    }
}
