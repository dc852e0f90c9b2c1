/*
 * Focus-properties callback that passes the state's search bar text field requester to
 * focusProperties.i; when that requester is null, nothing is set.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties

private class ListPickerSearchQueryClearIconFocus(private val state: ListPickerState) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        state.searchBarTextFieldFocusRequester?.let {
            focusProperties.i(it)
        }
    }
}
