package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties

/** Focus properties of the search bar TextField: links it to the close and clear query icons */
internal class ListPickerSearchBarTextFieldFocus(
  private val state: ListPickerState,
  private val query: MutableState<String>,
) :
  (FocusProperties) -> Unit {
  override fun invoke(focusProperties: FocusProperties) {
    // The isInitialized checks avoid reading a lateinit requester whose icon has not been
    // composed.
    if (state::searchBarCloseIconFocusRequester.isInitialized) {
      focusProperties.left = state.searchBarCloseIconFocusRequester
    }

    // This matches the clear icon's visibility condition in ListPickerSearchBarContent.
    if (state::searchBarClearQueryIconFocusRequester.isInitialized && state.searchExpanded.value && query.value.isNotEmpty()) {
      focusProperties.right = state.searchBarClearQueryIconFocusRequester
    }
  }
}
