/*
 * Clears a plain picker's items on close, so reopening starts from an empty list.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal object OnListPickerClose1 : (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(listPickerItems = emptyList())
}
