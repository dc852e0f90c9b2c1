/*
 * For each of two FocusProperties calls, picks a requester. The first uses the navigation icon's
 * requester if there is one, else RequestInitialFocus. The second uses the done button's requester
 * if it is set, else RequestListFocus.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties

/**
 * Focus properties of the reset button.
 */
private class ListPickerTopAppBarResetButtonModifier(
    private val state: ListPickerState
) : (FocusProperties) -> Unit {

    override fun invoke(fm: FocusProperties) {
        if (state.hasTopAppBarNavigationIcon) {
            fm.i(state.topAppBarNavigationIconFocusRequester)

        } else {
            RequestInitialFocus(fm, state)
        }

        // The null check guards the !!, so the done button's requester is only dereferenced when
        // it exists.
        if (state.doneButtonFocusRequester != null) {
            fm.k(state.doneButtonFocusRequester!!)

        } else {
            RequestListFocus(fm, state)
        }
    }
}
