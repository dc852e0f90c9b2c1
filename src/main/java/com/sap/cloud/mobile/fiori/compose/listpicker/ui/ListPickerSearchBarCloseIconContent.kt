/*
 * Composable lambda that redraws the search bar close icon from the held state and click handler,
 * always passing changed flags 9 and ignoring force.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ListPickerSearchBarCloseIconContent(private val state: ListPickerState, private val onClick: ActionButton) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ListPickerSearchBarCloseIcon(state, onClick, composer, updateChangedFlags(9))
    }
}
