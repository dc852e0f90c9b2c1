/*
 * Sets whether a plain list picker can be opened and keeps its other state.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class SetListPickerEnabled1(private val enabled: Boolean) : (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(canListPickerOpen = enabled)
}
