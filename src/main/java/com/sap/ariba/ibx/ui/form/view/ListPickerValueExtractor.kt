package com.sap.ariba.ibx.ui.form.view

import picker.FormFieldSpec

/**
 * Usable as a plain function; returns the spec's value, which may be null.
 */
internal object ListPickerValueExtractor : (FormFieldSpec) -> String? {
    override fun invoke(value: FormFieldSpec): String? = value.value
}
