/*
 * Picks requesters for the search icon's FocusProperties calls and, only in one case, also applies
 * the section requester.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Focus properties of the search icon.
 */
private class ListPickerTopAppBarSearchIconModifier(
    private val state: ListPickerState
) : (FocusProperties) -> Unit {

    override fun invoke(fm: FocusProperties) {
        // For the first call the order of preference is the reset button's requester, then the
        // navigation icon's requester, then RequestInitialFocus.
        if (state.resetButtonFocusRequester != null) {
            fm.i(state.resetButtonFocusRequester!!)

        } else if (state.hasTopAppBarNavigationIcon) {
            fm.i(state.topAppBarNavigationIconFocusRequester)

        } else {
            RequestInitialFocus(fm, state)
        }

        RequestListFocus(fm, state)

        // This check runs after RequestListFocus, so it sees the value fm.a() returns after that
        // call.
        if (fm.a() == FocusRequester.Default) {
            // isInitialized guards the lateinit sectionFocusRequester, so it is passed to fm.k
            // only once it has been assigned.
            if (state::sectionFocusRequester.isInitialized) {
                fm.k(state.sectionFocusRequester)

            }
        }
    }
}
