/*
 * Layout callback that ignores the coordinates it is given. It runs its action only on the first
 * call where search was clicked earlier but is no longer active. That action calls b() on
 * bottomSheetDragHandleFocusRequester and sets the shared handled flag so later layouts skip it.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

@OptIn(ExperimentalMaterial3Api::class)
private class ListPickerDragHandleFocusAction(
    private val state: ListPickerState,
    private val handled: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        state.apply {
            if (!handled.value && hasSearchClicked && !searchClicked.value) {
                bottomSheetDragHandleFocusRequester.b()
                handled.value = true
            }
        }
    }
}
