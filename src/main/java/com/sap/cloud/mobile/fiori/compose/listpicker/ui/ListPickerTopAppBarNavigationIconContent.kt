/*
 * Composable lambda that draws the top app bar navigation icon from the held state and click
 * handler. It skips when the masked changed bits equal 2 and the composer is skipping.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer

internal class ListPickerTopAppBarNavigationIconContent(private val state: ListPickerState, private val onClick: ActionButton) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ListPickerTopAppBarNavigationIcon(state, onClick, composer, 8, 14)
        }
    }
}
