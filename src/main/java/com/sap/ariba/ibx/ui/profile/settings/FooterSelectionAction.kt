/*
 * Captures a fragment, a ListPickerState and selection values at construction, then forwards them
 * to fragment.handleListChange on each invocation and returns Unit.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import vc.ActionCallback

internal class FooterSelectionAction(
    val fragment: SettingsFragment,
    val config: ListPickerState,
    val selectedRealms: List<*>,
    val selectedSites: String,
    val siteIds: MutableState<*>,
) : ActionCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The generic casts are unchecked under erasure, so non-String elements or a non-Boolean
        // state value fail only where they are later read.
        fragment.handleListChange(
            config,
            selectedRealms as List<String>,
            selectedSites,
            siteIds as MutableState<Boolean>
        )

        return Unit
    }
}
