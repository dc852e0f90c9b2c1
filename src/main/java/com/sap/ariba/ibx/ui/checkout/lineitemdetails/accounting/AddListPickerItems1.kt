/*
 * Replaces a plain list picker's items with a given merged list; its other picker state stays
 * unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal class AddListPickerItems1(private val items: ArrayList<CustomFieldPickerValue>) :
    (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(listPickerItems = items)
}
