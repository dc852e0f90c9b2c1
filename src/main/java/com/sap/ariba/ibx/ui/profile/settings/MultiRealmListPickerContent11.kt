/*
 * Composable picker content that unpacks config and hands its list picker state, selection
 * callback, padding, display value and change-site dialog state to the fragment's FilteredList.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.foundation.layout.x
import androidx.compose.runtime.Composable

internal class MultiRealmListPickerContent11(
    private val fragment: SettingsFragment,
    private val config: MultiRealmListPickerContentConfig
) {
    @Composable
    operator fun invoke(scope: x) {
        with(config) {
            fragment.FilteredList(listPickerState, onSelectionUpdated, innerPadding, displayValue, openChangeSiteDialog)
        }
    }
}
