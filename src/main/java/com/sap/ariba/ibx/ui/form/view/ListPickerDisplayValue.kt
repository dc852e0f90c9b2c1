package com.sap.ariba.ibx.ui.form.view

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/** A picked custom-field value's text, as the list picker input shows it. */
internal object ListPickerDisplayValue : (Any) -> String? {
    override fun invoke(value: Any): String? = ListPickerValueExtractor(value as CustomFieldPickerValue)
}
