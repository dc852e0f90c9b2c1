/*
 * Composes the picker in three steps: it loads the items and selection into the shared state,
 * shows the label and value, and then shows the dialog.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the label and value of the list picker together with its dialog.
 */
@Composable
internal fun ListPickerDialog(
    modifier: Modifier,
    pickerState: ListPickerColors,
    colors: ListPickerTextStyles,
    state: ListPickerState,
    items: List<ListItemData<ListItemDataItem>>,
    selected: List<ListItemDataItem>,
    onSelect: ListPickerOnSelect?,
    onClose: ListPickerOnClose?,
    itemContent: ListPickerItemContent?
) {
    // Runs first on every recomposition, so the reset items and selection are stored before the
    // same state goes to the calls below.
    ListPickerInitializeState(state, items, selected)
    ListPickerLabelAndValue(state, modifier, pickerState, colors)
    // Arguments are positional here, so their order must follow the callee's parameter list.
    ListPickerDialogInternal(
        modifier,
        pickerState,
        colors,
        state,
        items,
        selected,
        onClose,
        onSelect,
        itemContent
    )
}
