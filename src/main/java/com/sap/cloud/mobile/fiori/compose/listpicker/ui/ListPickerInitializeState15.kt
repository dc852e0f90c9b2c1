package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable

/**
 * Prepares the list picker for a new initial state and a new, potentially empty, set of list items.
 *
 * @param state the state of the list picker whose data is to be updated.
 * @param items The data objects to show in the list picker
 * @param selected The initial selected items of the list picker.
 */
@Composable
fun ListPickerInitializeState(state: ListPickerState, items: List<ListItemData<ListItemDataItem>>, selected: List<ListItemDataItem>) {
    // Runs on every recomposition, so the reset items and selection always follow the latest
    // arguments passed in.
    state.updateResetStateItems(items, selected)
}
