/*
 * Chooser version: sets the selected item inside the nested picker data and leaves the search
 * term, categories and selected category untouched.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal class UpdateSelectedState2(
    private val value: CustomFieldPickerValue?
) : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) =
        it.copy(
            pickerData = it.pickerData.copy(selectedPickerItem = value)
        )
}
