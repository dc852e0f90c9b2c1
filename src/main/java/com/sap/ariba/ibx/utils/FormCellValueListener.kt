/*
 * Forwards each cell value change as a string, with the cell, to the given callback, dropping a
 * repeat of the last forwarded value unless the value is empty.
 */
package com.sap.ariba.ibx.utils

import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.formcell.FormCell.CellValueChangeListener

class FormCellValueListener(
    private val onValueChanged: (SimplePropertyFormCell, String) -> Unit,
    private val formCell: SimplePropertyFormCell
) : CellValueChangeListener<Any?>() {
    private var lastValue: String = ""
    override fun onValueChanged(newValue: Any?) {
        // A null value becomes the string "null" here.
        val newValue2 = newValue.toString()
        if (lastValue != newValue2 || newValue2.isEmpty()) {
            lastValue = newValue2
            onValueChanged.invoke(formCell, newValue2)
        }
    }

    /** The cell's own listener method; values go through [onValueChanged] above. */
    override fun cellChangeHandler(value: Any?) = onValueChanged(value)
}
