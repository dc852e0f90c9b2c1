/*
 * Abstract base view model that keeps a form's inputs keyed by field name and tells its observers
 * about changes, errors and resets through StateFlows. Inputs are registered with addInput and
 * read back through findInput or getInputsById. Values written through setInputValue or
 * setFormInputValue update the input's currentValue, trim the published error list, and add or
 * remove the field's id in the changed set behind hasChanges. notifyFormErrors publishes an error
 * list, and popFormResetQueue publishes the list that FormInputFactory.reset delivers. Building
 * and reading inputs is delegated to FormInputFactory.
 */
package com.sap.ariba.ibx.ui.form.screen

import androidx.compose.runtime.saveable.i
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.ui.form.view.FormInputFactory
import com.sap.ariba.ibx.ui.form.view.FormViewModel
import com.sap.ariba.ibx.utils.sampleWith
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.validation.DefaultError

abstract class FormScreenViewModel : LoadingErrorViewModel(), FormViewModel {
  /**
   * Inputs for which FormInputFactory gives no field name are never stored, so findInput and
   * setFormInputValue ignore them.
   */
  private val inputsById: MutableMap<String, ValidatedField> = mutableMapOf()
  private val changedFieldIds = MutableStateFlow<Set<String>>(emptySet())
  /**
   * True while at least one field id is in changedFieldIds.
   */
  protected val hasChanges = changedFieldIds.map { it.isNotEmpty() }.sampleWith(viewModelScope, false)
  private val stateHolder = i(26)
  private val updates = stateHolder.d as MutableStateFlow<Any?>
  /**
   * Stays null until the popFormResetQueue callback delivers a list.
   */
  private val resetQueue = MutableStateFlow<List<ValidatedField>?>(null)
  private val resetQueueFlow: StateFlow<List<ValidatedField>?> = resetQueue
  private val errorInputs = MutableStateFlow<List<ValidatedField>?>(null)
  /**
   * Null means no error list has been published; clearErrors returns it to null. Eagerly starts
   * collecting in viewModelScope at once.
   */
  private val errorInputsFlow: StateFlow<List<ValidatedField>?> =  errorInputs
          .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  final override fun getFormInputValue(id: String): Any? {
    return FormInputFactory.lookupInputValue(this, id)
  }

  override fun inputsFlow(): StateFlow<Any?> {
    return updates
  }

  /**
   * A later input with the same field name replaces the earlier one.
   */
  override fun addInput(formInput: ValidatedField) {
    val fieldName: String? = FormInputFactory.getInputFieldName(formInput)
    if (fieldName != null) {
      inputsById[fieldName] = formInput
    }
  }

  override fun errorsFlow(): StateFlow<List<ValidatedField>?> {
    return errorInputsFlow
  }

  final override fun createEditableInput(
    field: CustomField, metadata: FieldMetadata, fieldName: String
  ): MetadataItem? {
    return FormInputFactory.createEditableInput(this, field, metadata, fieldName)
  }

  override fun clearInputs() {
    inputsById.clear()
  }

  final override fun findInput(id: String): Pair<String, ValidatedField>? {
    val input: ValidatedField? = inputsById[id]
    return if (input == null) null else Pair(id, input)
  }

  override fun stateFlow(): StateFlow<List<ValidatedField>?> {
    return resetQueueFlow
  }

  /**
   * Runs in viewModelScope, and the callback publishes the list handed to it before hiding the
   * loading state.
   */
  override fun popFormResetQueue() {
    viewModelScope.launch {
      FormInputFactory.reset(this@FormScreenViewModel) { cache ->
        resetQueue.value = cache
        stateHolder.t()
        hideLoading()
      }
    }
  }

  final override fun createDateInput(
    field: CustomField, metadata: FieldMetadata
  ): MetadataItem {
    return FormInputFactory.createDateInput(field, metadata)
  }

  /**
   * Only the change tracking is cleared, so hasChanges becomes false; the inputs' values are left
   * as they are.
   */
  override fun resetFormState() {
    changedFieldIds.value = emptySet()
  }

  /**
   * Only MetadataItem inputs are routed, by their metadata field name; any other input is ignored.
   */
  final override fun setInputValue(input: ValidatedField, value: Any?) {
    if (input is MetadataItem) {
      setInputValue(value, input.metadata.fieldName)
    }
  }

  final override fun createMoneyInput(
    field: CustomField, metadata: FieldMetadata
  ): MetadataItem? {
    return FormInputFactory.createMoneyInput(field, metadata)
  }

  final override fun populateEditable(field: CustomField, metadata: FieldMetadata, currencyCode: String) =
    createEditableInput(field, metadata, currencyCode)

  /** Clears the published errors when the inputs are loaded again; null as before any report. */
  override fun clearErrors() {
    errorInputs.value = null
  }

  /** The form's inputs; a subclass gives them under this name or as createInputs. */
  override suspend fun loadInputs(): List<ValidatedField> = createInputs()

  open suspend fun createInputs(): List<ValidatedField> = emptyList()

  fun getInputFieldName(input: ValidatedField) = FormInputFactory.getInputFieldName(input)

  /**
   * toMap returns a new map, so callers cannot change the registry through it.
   */
  open fun getInputsById(): Map<String, ValidatedField> {
    return inputsById.toMap()
  }

  /**
   * The filter runs at once on the caller's thread over a snapshot of the inputs; only the
   * assignment to errorInputs is launched.
   */
  open fun notifyFormErrors() {
    val errors = getInputsById().values.filter { it.validate() !is DefaultError }
    viewModelScope.launch {
      errorInputs.value = errors
    }
  }

  /** Stores a value by id; the accounting form adds its saving under [setFormInputValue]. */
  open fun setInputValue(value: Any?, id: String) = setFormInputValue(value, id)

  open fun setFormInputValue(value: Any?, id: String) {
    // An unknown id returns early and changes nothing.
    val (_, input) = findInput(id) ?: return
    // For example, with an original value "A", setting "B" adds the id and makes hasChanges true;
    // setting "A" again removes it.
    input.currentValue = value
    // A null list stays null, so edits publish no errors before notifyFormErrors has run. Entries
    // leave the list once their validate() returns a DefaultError.
    errorInputs.update { it?.filter { field -> field.validate() !is DefaultError } }
    // A field counts as changed while its current value differs from its original one.
    changedFieldIds.update { if (input.value != input.currentValue) it.plus(id) else it.minus(id) }
  }
}
