package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/** Requests focus for the List Picker Search Bar text field */
internal suspend fun ListPickerSearchBarFocusEffect(state: ListPickerState) {
  // This needs the requester attached to a composed text field; Compose throws otherwise.
  state.searchBarTextFieldFocusRequester.requestFocus()
}
