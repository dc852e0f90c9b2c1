package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.UpdateSelectedItems as updateData

/**
 * Clears the selected items.
 */
internal fun ListPickerOnDeselect(state: ListPickerState): () -> Unit = {
    updateData(state, emptySet(), 0)
}
