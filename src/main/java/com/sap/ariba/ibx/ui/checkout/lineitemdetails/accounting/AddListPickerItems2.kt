/*
 * Chooser counterpart: puts the merged items into the nested picker data and keeps the search
 * term, categories and selected category.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal class AddListPickerItems2(private val items: ArrayList<CustomFieldPickerValue>) :
    (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) = it.copy(pickerData = it.pickerData.copy(listPickerItems = items))
}
