/*
 * Composable lambda that calls ListPickerTopAppBarNavigationIcon again with its state and title,
 * fixed changed flags 9 and the stored defaults, ignoring force.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ListPickerTopAppBarNavigationIconWithChanged(
    private val state: ListPickerState,
    private val title: ActionButton,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ListPickerTopAppBarNavigationIcon(state, title, composer, updateChangedFlags(9), defaults)
    }
}
