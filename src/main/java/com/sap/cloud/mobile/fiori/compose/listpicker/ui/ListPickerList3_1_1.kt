package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Clears the selected items.
 */
internal fun ListPickerOnDeselect(state: ListPickerState): () -> Unit = {
    updateData(state, emptySet(), 0)
}
