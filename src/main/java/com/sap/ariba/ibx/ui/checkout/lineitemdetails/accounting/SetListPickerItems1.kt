/*
 * Replaces a plain picker's items with a fresh fetch result; the search and category handlers use
 * it to start the list over.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal class SetListPickerItems1(private val items: List<CustomFieldPickerValue>) :
    (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(listPickerItems = items)
}
