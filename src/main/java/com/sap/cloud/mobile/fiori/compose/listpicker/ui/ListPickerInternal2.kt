/*
 * Forwards every argument unchanged to ListPickerDialog, so that function alone decides what is
 * shown.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the list picker with the given items, selection and callbacks.
 */
@Composable
private fun ListPickerInternal(
    modifier: Modifier,
    items: List<ListItemData<ListItemDataItem>>,
    selected: List<ListItemDataItem>,
    state: ListPickerState,
    onSelect: ListPickerOnSelect?,
    pickerState: ListPickerColors,
    colors: ListPickerTextStyles,
    itemContent: ListPickerItemContent?,
    onClose: ListPickerOnClose?
) {
    // Named arguments let this call list the values in its own order while each still reaches the
    // parameter of the same name, including the colors passed as pickerState.
    ListPickerDialog(
        modifier = modifier,
        items = items,
        selected = selected,
        state = state,
        onSelect = onSelect,
        pickerState = pickerState,
        colors = colors,
        itemContent = itemContent,
        onClose = onClose
    )
}
