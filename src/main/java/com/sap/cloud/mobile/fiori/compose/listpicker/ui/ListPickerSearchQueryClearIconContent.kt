/*
 * Composable lambda that redraws the search query clear icon with the held state and clear
 * callback, using fixed changed flags 9 whatever force is.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ListPickerSearchQueryClearIconContent(
    private val state: ListPickerState,
    private val onClearQuery: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ListPickerSearchQueryClearIcon(state, onClearQuery, composer, updateChangedFlags(9))
    }
}
