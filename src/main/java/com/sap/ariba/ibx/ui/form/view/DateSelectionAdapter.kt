package com.sap.ariba.ibx.ui.form.view

import com.google.android.material.datepicker.s_2

/**
 * Adapts a Kotlin lambda to the picker's selection callback, passing the selection unchanged.
 */
class DateSelectionAdapter(val callback: (Any?) -> Unit) : s_2 {
    override fun a(selection: Any?) {
        callback(selection)
    }
}
