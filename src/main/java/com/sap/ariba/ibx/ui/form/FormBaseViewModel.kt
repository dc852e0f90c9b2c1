/*
 * Keeps a form's inputs in a map keyed by field id and publishes the form's state as flows. These
 * flows are the changed ids, a changed flag, the inputs to reset and the inputs that fail
 * validation. addInput registers an input under the id the input factory gives it.
 * setFormInputValue stores a value, prunes the error list and tracks the changed ids. Input
 * creation, lookup and reset are handed to FormInputFactory. Several members are second names, so
 * the line item, accounting and composite forms call the same logic.
 */
package com.sap.ariba.ibx.ui.form

import androidx.compose.runtime.saveable.i
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.ui.base.BaseViewModel
import com.sap.ariba.ibx.ui.form.view.FormController
import com.sap.ariba.ibx.ui.form.view.FormInputFactory
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.sampleWith
import forminput.CustomFieldInput
import forminput.FormInput
import forminput.TitledInput
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.Success

abstract class FormBaseViewModel : BaseViewModel(), FormController {

    private val formInputsById = mutableMapOf<String, FormInput>()

    protected val changedInputIds = MutableStateFlow<Set<String>>(emptySet())

    val changedFormInputs: StateFlow<Set<String>>
        get() = changedInputIds.asStateFlow()

    /**
     * True exactly when at least one id is changed. It returns to false once every changed input
     * is set back to its original value.
     */
    val isFormChanged: StateFlow<Boolean> =
        changedFormInputs.map { it.isNotEmpty() }.sampleWith(viewModelScope, false)

    private val stateHolder = i(26)

    val formResetQueue = stateHolder.d

    private val resetRequestsState = MutableStateFlow<List<FormInput>?>(null)

    val resetRequests: StateFlow<List<FormInput>?> = resetRequestsState

    private val formErrorsState = MutableStateFlow<List<FormInput>?>(null)

    /**
     * Null until notifyFormErrors runs, and set back to null by clearErrors.
     */
    val formErrors: StateFlow<List<FormInput>?> = formErrorsState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    private val creatingForm = MutableStateFlow(false)

    /**
     * Runs after the fields above are initialized, which matters because initializeState reads
     * stateHolder.
     */
    init {
        initializeState()
    }

    override fun resetFormState() {
        changedInputIds.value = emptySet()
    }

    override fun clearInputs() {
        formInputsById.clear()
    }

    /**
     * The id comes from the input type: a custom field's metadata field name, or a titled input's
     * title resource id as a string, so 42 becomes "42". Other input types are ignored.
     */
    override fun setInputValue(input: FormInput, value: Any?) {
        when (input) {
            is CustomFieldInput -> {
                val id = input.metadata.fieldName
                setInputValue(value, id)
            }

            is TitledInput -> {
                val id = input.titleResId.toString()
                setInputValue(value, id)
            }

            else -> {}
        }
    }

    override fun clearValidation() {
        creatingForm.value = false
    }

    /**
     * Validates a copy of every registered input and keeps those whose result is not Success. The
     * list is assigned inside a coroutine on viewModelScope.
     */
    fun notifyFormErrors() {
        val formErrorsList = formInputsById.toMap().values.filterNot { formInput ->
            formInput.validate() is Success
        }
        viewModelScope.launch {
            formErrorsState.value = formErrorsList
        }
    }

    fun initializeState() {
        // The holder's v is called only while its d value is Empty, so repeat calls from this init
        // and from a composite form skip it.
        if (stateHolder.d.value is Empty) {
            stateHolder.v(Unit)
        }
    }

    override fun inputsFlow() = formResetQueue

    override fun errorsFlow() = formErrors

    override fun stateFlow() = resetRequests

    /**
     * Inside a coroutine, each batch handed over by the factory's reset replaces resetRequests and
     * is followed by a call to the holder's t.
     */
    override fun popFormResetQueue() {
        viewModelScope.launch {
            consumeFormResetQueue { inputsToReset ->
                resetRequestsState.value = inputsToReset
                stateHolder.t()
            }
        }
    }

    fun createCustomFieldInputs(
        currencyCode: String,
        customFields: List<CustomField>,
        metadata: List<FieldMetadata>,
    ): List<FormInput> {
        // Pairs each custom field with the metadata whose fieldName equals its key, keeping the
        // custom fields' order. A field with no metadata is dropped. If two metadata entries share
        // a name, the last one wins.
        val metadataMap = metadata.associateBy { it.fieldName }
        return customFields.mapNotNull { customField ->
            metadataMap[customField.key]?.let { metadata ->
                createInput(customField, metadata, currencyCode)
            }
        }
    }

    /**
     * An input the factory gives no field name for is not registered. A later input with the same
     * id replaces the earlier one.
     */
    override fun addInput(formInput: FormInput) {
        val id = getInputFieldName(formInput)
        if (id != null) {
            formInputsById[id] = formInput
        }
    }

    /** Clears the reported errors when the inputs are loaded again; null as before any report. */
    override fun clearErrors() {
        formErrorsState.value = null
    }

    override fun getFormInputValue(fieldName: String): Any? = FormInputFactory.lookupInputValue(this, fieldName)

    override fun createDateInput(field: CustomField, metadata: FieldMetadata) = FormInputFactory.createDateInput(field, metadata)

    override fun createMoneyInput(field: CustomField, metadata: FieldMetadata) = FormInputFactory.createMoneyInput(field, metadata)

    override fun populateEditable(field: CustomField, metadata: FieldMetadata, currencyCode: String) =
        FormInputFactory.populateEditable(this, field, metadata, currencyCode)

    /** The form's inputs; a subclass gives them under this name or as createInputs. */
    override suspend fun loadInputs(): List<FormInput> = createInputs()

    open suspend fun createInputs(): List<FormInput> = emptyList()

    fun createInputs(currencyCode: String, customFields: List<CustomField>, metadata: List<FieldMetadata>) =
        createCustomFieldInputs(currencyCode, customFields, metadata)

    // The input factory's work on this form, under the names this class calls it by.
    fun createInput(field: CustomField, metadata: FieldMetadata, currencyCode: String) =
        FormInputFactory.createFormInput(this, field, metadata, currencyCode)

    fun getInputFieldName(input: FormInput) = FormInputFactory.getInputFieldName(input)

    suspend fun consumeFormResetQueue(handler: (List<FormInput>) -> Unit) = FormInputFactory.reset(this, handler)

    /** The registered inputs by id (a copy): a subclass's own snapshot, a composite form's inputs. */
    val registeredInputs: Map<String, FormInput> get() = formInputsById.toMap()

    // The accounting form's names for the changed ids and for the base's loading state.
    protected val changedIds: MutableStateFlow<Set<String>> get() = changedInputIds
    protected val formLoading: StateFlow<Boolean> get() = loading

    /** The line item screen's name for [getFormSnapshot]: every input's value checked. */
    fun validateForm() = getFormSnapshot()

    /** The line item screen's name for [notifyFormErrors]. */
    fun showValidationErrors() = notifyFormErrors()

    /**
     * Inputs whose createFieldState returns null are left out. With no states left, the snapshot's
     * allValid is false.
     */
    fun getFormSnapshot() = FormSnapshot(
        formInputsById.toMap().values.mapNotNull { input -> input.createFieldState() })

    fun getCreatingForm() = creatingForm.sampleWith(viewModelScope, false)

    /** The composite form's name for [getCreatingForm]. */
    val isCreatingForm: StateFlow<Boolean> get() = getCreatingForm()


    /**
     * Returns null for an id that is not registered. Otherwise the id comes back paired with its
     * input, for destructuring.
     */
    override fun findInput(id: String): Pair<String, FormInput>? {
        val input = formInputsById.toMap()[id]
        if (input != null) {
            return Pair(id, input)
        }
        return null
    }

    /**
     * Stores the value, drops inputs that now validate from the error list and
     * marks the id as changed while the value differs from the input's current value.
     */
    open fun setInputValue(f: Any?, id: String) = setFormInputValue(f, id)

    /** The accounting form's name for the value setter: it overrides this one to add its saving. */
    open fun setFormInputValue(f: Any?, id: String) {
        findInput(id)?.let { (_, input) ->
            input.currentValue = f
            // Re-validates every input still in the list, not only this one. A null list stays
            // null.
            formErrorsState.update {
                it?.filterNot { formInput ->
                    formInput.validate() is Success
                }
            }
            // Compares the original value with the new current value. With an original value of
            // "A", setting "B" adds the id and setting "A" again removes it.
            changedInputIds.update { changedInputIdSet ->
                if (input.value != input.currentValue) {
                    changedInputIdSet + id
                }
                else {
                    changedInputIdSet - id
                }
            }
        }
    }
}
