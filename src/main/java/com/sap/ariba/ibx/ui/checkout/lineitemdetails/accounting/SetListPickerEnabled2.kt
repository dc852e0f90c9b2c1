/*
 * Chooser version: sets whether the nested picker can open and leaves the chooser's own fields
 * unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class SetListPickerEnabled2(private val enabled: Boolean) : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) = it.copy(pickerData = it.pickerData.copy(canListPickerOpen = enabled))
}
