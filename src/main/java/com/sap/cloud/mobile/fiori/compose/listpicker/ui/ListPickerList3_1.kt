/*
 * Adds one header to the lazy list with the selected section's title, description and clear
 * button, and the current selection count.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.listpicker.ListPickerData

//Shows the title and the clear button of the selected items.
private fun LazyListScope.ListPickerSelectedAndAllItemGroups(
    state: ListPickerState,
    listModel: ListPickerData,
    itemsHolder: ListPickerTextStyles
) {
    // Adds a single list item, so the group is laid out as one entry.
    item {
        listModel.selectedSectionData.let {
            // The clear action resets the selection to an empty set with a count of 0, and the
            // count is read from the state at composition time.
            ListPickerTitleAndButtonGroup(
                state,
                true,
                it.title,
                it.buttonVisibility,
                true,
                it.description,
                it.buttonText,
                ListPickerOnDeselect(state),
                state.selectedItemsCount.value,
                itemsHolder
            )
        }
    }
}
