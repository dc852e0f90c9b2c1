/*
 * Focus-properties callback that passes the state's bottom sheet drag handle requester to
 * focusProperties.i, and sets nothing when that requester is null.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties

private class ListPickerSearchBarCloseIconFocus(private val state: ListPickerState) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        state.bottomSheetDragHandleFocusRequester?.let {
            focusProperties.i(it)
        }
    }
}
