package com.sap.ariba.ibx.ui.form.view

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import kotlinx.coroutines.flow.StateFlow

/**
 * Form state shared by the input factories: the current inputs and their values, and validation
 * errors.
 */
interface FormViewModel {
    fun stateFlow(): StateFlow<List<ValidatedField>?>
    fun inputsFlow(): StateFlow<Any?>
    fun errorsFlow(): StateFlow<List<ValidatedField>?>

    fun clearValidation()
    fun clearInputs()

    fun createDateInput(field: CustomField, metadata: FieldMetadata): MetadataItem
    fun createMoneyInput(field: CustomField, metadata: FieldMetadata): MetadataItem?
    fun populateEditable(field: CustomField, metadata: FieldMetadata, currencyCode: String): MetadataItem?

    fun setInputValue(input: ValidatedField, value: Any?)

    /**
     * Suspends; reset loads through this before it clears anything.
     */
    suspend fun loadInputs(): List<ValidatedField>

    fun addInput(input: ValidatedField)
    fun clearErrors()
    fun resetFormState()

    /**
     * Returns null when nothing is held for the name; callers cast the result to the type their
     * field expects.
     */
    fun getFormInputValue(fieldName: String): Any?

    fun findInput(name: String): Pair<String, ValidatedField>?

    /**
     * Takes the queued reset: the inputs are loaded again, published through stateFlow, and the
     * queue shown by inputsFlow is emptied.
     */
    fun popFormResetQueue()

    /** The fragment's name for taking the queued reset once it has cleared its views. */
    fun onFormReset() = popFormResetQueue()

    // Hooks a form may act on; a composite form passes each on to its sub-forms.
    fun refreshForm() {}
    fun submitForm() {}
    fun cancelForm() {}

    /** FormScreenViewModel's name for populateEditable. */
    fun createEditableInput(field: CustomField, metadata: FieldMetadata, currencyCode: String): MetadataItem? =
        populateEditable(field, metadata, currencyCode)
}
