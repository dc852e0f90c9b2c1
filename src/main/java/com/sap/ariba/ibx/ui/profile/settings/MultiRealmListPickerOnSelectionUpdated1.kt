/*
 * Selection callback that reads the realm name at the first selected index and, unless it equals
 * currentRealm, either switches to it from the view model's realm or logs when realms does not
 * contain it.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import logging.DebugLogger as Logger

internal class MultiRealmListPickerOnSelectionUpdated1(
    private val realmNames: MutableState<List<String>>,
    private val listPickerState: ListPickerState,
    private val realms: List<String>,
    private val currentRealm: MutableState<String>,
    private val fragment: SettingsFragment
) : Function1<Set<String>, Unit> {
    override fun invoke(selection: Set<String>) {
        val s = realmNames.value[listPickerState.selectedItems.value.first()]
        // Picking the realm already held in currentRealm does nothing, so there is neither a
        // switch nor a log.
        if (s != currentRealm.value) if (realms.firstOrNull { it == s } != null) fragment.navigator.switchRealm(
            fragment.viewModel.realmName,
            s
        ) else Logger.log("Selected realm not found in the list")
    }
}
