/*
 * Resets a chooser on close by clearing the search term and items and reselecting the first
 * category, or null when none are loaded.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal object OnListPickerClose2 : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) =
        it.copy(
            searchTerm = "",
            selected = it.categories.firstOrNull(),
            pickerData = it.pickerData.copy(listPickerItems = emptyList())
        )
}
