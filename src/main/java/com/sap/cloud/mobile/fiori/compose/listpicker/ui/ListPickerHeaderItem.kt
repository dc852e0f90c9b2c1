/*
 * Renders the header row of the ListPicker lazy column. It passes the selected-section title,
 * description and select-all/deselect-all texts from item to SelectedAndAllItemsHeader, along with
 * a ListPickerSelectAllAction built on the same state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.listpicker.ListPickerData

/**
 *  Row for header in ListPicker lazycolumn.
 */
internal class ListPickerHeaderItem(private val state: ListPickerState, private val item: ListPickerData, private val index: Int, private val selectionHolder: ListPickerTextStyles) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // The fifth argument is true whenever the state's selected-item count differs from index;
        // for example, with index 5 and 3 items selected it is true, and with 5 selected it is
        // false.
        SelectedAndAllItemsHeader(
            state,
            false,
            item.selectedSectionData.title,
            item.selectedSectionData.description,
            state.getSelectedItemsCount().value != index,
            item.selectedSectionData.selectAllText,
            item.selectedSectionData.deselectAllText,
            ListPickerSelectAllAction(state),
            0,
            selectionHolder,
        )
    }
}
