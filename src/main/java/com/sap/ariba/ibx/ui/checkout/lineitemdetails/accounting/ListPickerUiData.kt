package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * Backs CustomFieldPickerState directly: the selected value and the options are returned exactly
 * as stored.
 */
data class ListPickerUiData(
    val selectedPickerItem: CustomFieldPickerValue?,
    val listPickerItems: List<CustomFieldPickerValue>,
    val canListPickerOpen: Boolean,
    val isListPickerLoading: Boolean
) : CustomFieldPickerState, ListPickerUiDataState {
    override fun getSelectedValue(): CustomFieldPickerValue? = selectedPickerItem
    override fun getOptions(): List<CustomFieldPickerValue> = listPickerItems
}

/** A list picker field's state: a plain list picker, or a chooser that also searches by category. */
sealed interface ListPickerUiDataState : CustomFieldPickerState {
    override fun getOptions(): List<CustomFieldPickerValue>
}
