/*
 * Exposes, as a function object, the string value inside a custom field picker value, which may be
 * null.
 */
package com.sap.ariba.ibx.ui.form.view

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

internal object ListPickerValueExtractor : (CustomFieldPickerValue) -> String? {
    override fun invoke(value: CustomFieldPickerValue): String? = value.value
}
