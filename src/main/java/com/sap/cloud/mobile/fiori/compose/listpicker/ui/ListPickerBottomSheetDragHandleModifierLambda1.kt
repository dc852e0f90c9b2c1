/*
 * Produces the focus properties of the drag handle, linking it to neighbouring focus targets held
 * in ListPickerState: the footer through i(), and through k() either the search bar text field or
 * the top app bar navigation icon.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

@ExperimentalComposeUiApi
@Composable
internal fun ListPickerBottomSheetDragHandleModifierLambda1(
    state: ListPickerState,
): FocusProperties.() -> Unit {
    return lambda@{
        // The requesters are lateinit and may not be assigned yet
        val footerRequester: FocusRequester? = try {
            state.footerFocusRequester
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (footerRequester != null) {
            this.i(footerRequester)
        }
        val searchRequester: FocusRequester? =
            if (state.hasSearchClicked && state.searchClicked.value) {
                try {
                    state.searchBarTextFieldFocusRequester
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
            } else {
                null
            }
        if (searchRequester != null) {
            this.k(searchRequester)
        } else if (state.hasTopAppBarNavigationIcon) {
            // Read without a guard, so this requester must be assigned whenever
            // hasTopAppBarNavigationIcon is true.
            this.k(state.topAppBarNavigationIconFocusRequester)
        }
    }
}
