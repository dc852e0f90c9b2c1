package com.sap.ariba.ibx.ui.form

import fieldstate.DateFieldState
import app.validation.state.FieldState
import app.validation.state.IndexedFieldState
import app.validation.state.NamedFieldState

data class FormSnapshot(val values: List<FieldState>) {

    /**
     * An empty snapshot is never allValid.
     */
    val allValid = values.isNotEmpty() && values.all { it.isValid }
    // The metadata inputs' states count too: CustomFieldState is a NamedFieldState, read by field name.
    val stringValues = values.filterIsInstance<NamedFieldState>()
    private val dateValues = values.filterIsInstance<DateFieldState>()
    private val intValues = values.filterIsInstance<IndexedFieldState>()

    /**
     * Returns the first match, or null when the name is missing or its value is null.
     */
    fun getStringValue(name: String): Any? = stringValues.find { it.fieldName == name }?.value

    fun getIntValue(index: Int) = intValues.find {it.index == index}?.value

    /** The checkout screens' name for [allValid]. */
    val isValid: Boolean get() = allValid

    /** The checkout screens' name for [getStringValue]. */
    fun getValue(name: String): Any? = getStringValue(name)

    /** The value of the input whose title resource is [id] (see getIntValue). */
    fun getValueById(id: Int): Any? = getIntValue(id)


}
