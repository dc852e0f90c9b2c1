/*
 * Sets the item a plain picker shows as selected; null leaves it with no selection.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal class UpdateSelectedState1(
    private val value: CustomFieldPickerValue?
) : (ListPickerUiData) -> ListPickerUiData {
    override fun invoke(it: ListPickerUiData) = it.copy(selectedPickerItem = value)
}
