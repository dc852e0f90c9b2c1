/*
 * Sets focus around the navigation icon. After RequestInitialFocus runs, focusProperties.k gets
 * the reset button requester, or the done button requester if that one is null. When both are
 * null, RequestListFocus is used instead.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties

private class ListPickerTopAppBarNavigationIconModifier(private val state: ListPickerState) :
    (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        RequestInitialFocus(focusProperties, state)
        state.resetButtonFocusRequester?.let {
            focusProperties.k(it)
        } ?: run {
            state.doneButtonFocusRequester?.let {
                focusProperties.k(it)
            } ?: RequestListFocus(focusProperties, state)
        }
    }
}
