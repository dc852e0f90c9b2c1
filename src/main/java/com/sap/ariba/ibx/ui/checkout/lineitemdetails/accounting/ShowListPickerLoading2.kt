/*
 * Chooser version: sets the loading flag inside the nested picker data only.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class ShowListPickerLoading2(val loading: Boolean) : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) = it.copy(pickerData = it.pickerData.copy(isListPickerLoading = loading))
}
