/*
 * Composable lambda that draws the top app bar title from the state, text styles and title object.
 * It skips when the masked changed bits equal 2 and the composer is skipping.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer

private class ListPickerTopAppBarTitleContent(private val state: ListPickerState, private val navigationIcon: ListPickerTextStyles, private val title: ActionButton) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ListPickerTopAppBarTitle(state, navigationIcon, title, composer, 8)
        }
    }
}
