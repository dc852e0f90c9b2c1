/*
 * Sets a plain picker's loading flag, which the fetch handlers set back to false once their
 * request ends.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class ShowListPickerLoading1(val loading: Boolean) : (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(isListPickerLoading = loading)
}
