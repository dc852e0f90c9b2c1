/*
 * Handles confirming the realm picker: it hides the picker, maps the first selected index to a
 * realm name, and switches from the view model's current realm to that name when realms contains
 * it, logging otherwise. It then commits the picker selection and passes selection.element to
 * onSelectionUpdated.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.CommitSelection
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import logging.DebugLogger as Logger

internal class MultiRealmListPicker2(
    private val showPicker: MutableState<Boolean>,
    private val realmNames: MutableState<List<String>>,
    private val listPickerState: ListPickerState,
    private val realms: List<String>,
    private val onSelectionUpdated: (Set<String>) -> Unit,
    private val selection: Ref.ObjectRef<Set<String>>,
    private val fragment: SettingsFragment,
) : Function0<Unit> {
    override fun invoke() {
        showPicker.value = false
        // Only the first selected index counts, and first() throws if nothing is selected.
        val s = realmNames.value[listPickerState.selectedItems.value.first()]
        if (realms.firstOrNull { it == s } != null) {
            fragment.navigator.switchRealm(fragment.viewModel.realmName, s)
        } else Logger.log("Selected realm not found in the list")
        CommitSelection(listPickerState, null)
        onSelectionUpdated(selection.element)
    }
}
