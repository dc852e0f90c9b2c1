/*
 * Wraps a plain callback as the Material date picker's positive-button listener and passes the
 * selection through unchanged.
 */
package com.sap.ariba.ibx.ui.form.view

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DateSelectionAdapter(val callback: (Any?) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
