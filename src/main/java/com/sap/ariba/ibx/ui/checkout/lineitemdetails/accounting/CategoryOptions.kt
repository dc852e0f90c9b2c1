/*
 * Holds a chooser's search term, category list, selected search scope and list picker data, and
 * answers both picker interfaces by delegating the options and the selected value to pickerData.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.ui.picker.PickerOption

data class CategoryOptions(val searchTerm: String, val categories: List<Category>, val selected: SearchScope?, val pickerData: ListPickerUiData) : CustomFieldPickerState, ListPickerUiDataState {

    /** The chooser's list picker, under the name the accounting section reads. */
    val listPickerData: ListPickerUiData get() = pickerData


    override fun getOptions(): List<CustomFieldPickerValue> {
        return pickerData.options
    }

    override fun getSelectedValue(): CustomFieldPickerValue? {
        return pickerData.selectedValue
    }

    /**
     * The printed name is ChooserUiData rather than the class name, so log searches must use that
     * string.
     */
    override fun toString(): String =
        "ChooserUiData(searchTerm=$searchTerm, categories=$categories, selected=$selected, pickerData=$pickerData)"
}
