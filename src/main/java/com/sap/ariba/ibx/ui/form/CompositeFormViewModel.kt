/*
 * Merges a line item details form and an accounting form into one form screen view model. Each
 * combined flow is rebuilt whenever either side emits. Changed ids are unioned, and the changed
 * flag is true if either side is changed. The creating flag is true only if both sides are. The
 * queue, reset and error flows carry the base form's value. Values and new inputs go to the first
 * sub-form that knows them, base first. Lifecycle calls go to both sub-forms, base then screen.
 */
package com.sap.ariba.ibx.ui.form

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsViewModel
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import com.sap.ariba.ibx.ui.form.screen.FormScreenViewModel
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.sampleWith
import forminput.FormInput
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import logging.Logger3 as Logger

/**
 * Helper class to aggregate several form view models.
 */
abstract class CompositeFormViewModel(val baseForm: LineItemDetailsViewModel, val screenForm: AccountingViewModel) : FormScreenViewModel() {


    /**
     * A null set on either side counts as empty, and an id changed in both forms appears once.
     */
    val changedFormInputs = baseForm.changedFormInputs
        .combine(screenForm.changedFormInputs) { a, b -> a.orEmpty() + b.orEmpty()}
        .sampleWith(viewModelScope, emptySet())

    /**
     * A single false from either form gives false.
     */
    val isCreatingForm = baseForm.getCreatingForm()
        .combine(screenForm.isCreatingForm) { a, b -> a && b }
        .sampleWith(viewModelScope, false)

    val isFormChanged = baseForm.isFormChanged
        .combine(screenForm.isFormChanged) { a, b -> a || b }
        .sampleWith(viewModelScope, false)

    /**
     * Only the base form's queue is carried. An emission from the screen form just re-emits the
     * current base value.
     */
    val formResetQueue = baseForm.formResetQueue
        .combine(screenForm.formResetQueue) { a, b -> a }
        .sampleWith(viewModelScope, Empty)

    /**
     * Null until both sides have emitted, because combine waits for a first value from each.
     */
    val formInputsFlow = baseForm.resetRequests
        .combine(screenForm.resetRequests) { a, b -> a }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val formErrorsFlow = baseForm.formErrors
        .combine(screenForm.formErrors) { a, b -> a }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Runs after the property initializers above. Each sub-form's initializeState calls its
     * holder's v only while the holder's d value is still Empty, so this repeat call does nothing
     * once that value has changed.
     */
    init {
        initializeFormState()
    }



    /**
     * An id found in both forms goes to the base form only. An id found in neither is logged and
     * dropped.
     */
    override fun setInputValue(formValue: Any?, id: String) {
        when {
            baseForm.findInput(id) != null -> baseForm.setInputValue(formValue, id)
            screenForm.findInput(id) != null -> screenForm.setInputValue(formValue, id)
            else -> Logger.warn("Attempted to set value for non-existent formInput(id: $id)")
        }
    }


    override fun inputsFlow() = formResetQueue

    override fun errorsFlow() = formErrorsFlow

    /**
     * Uses the same routing as setInputValue, but keyed by the input's field name.
     */
    override fun addInput(formInput: FormInput) {
        when {
            baseForm.getInputFieldName(formInput) != null -> baseForm.addInput(formInput)
            screenForm.getInputFieldName(formInput) != null -> screenForm.addInput(formInput)
            else -> Logger.warn("Attempted initialize formInput that is not part of any of the underlying subForms! Value: $formInput")
        }
    }

    override fun resetFormState() {
        baseForm.resetFormState()
        screenForm.resetFormState()
    }

    override fun clearInputs() {
        baseForm.clearInputs()
        screenForm.clearInputs()
    }

    override fun popFormResetQueue() {
        baseForm.popFormResetQueue()
        screenForm.popFormResetQueue()
    }

    override fun clearValidation() {
        baseForm.clearValidation()
        screenForm.clearValidation()
    }

    override fun refreshForm() {
        baseForm.refreshForm()
        screenForm.refreshForm()
    }

    override fun submitForm() {
        baseForm.submitForm()
        screenForm.submitForm()
    }

    override fun cancelForm() {
        baseForm.cancelForm()
        screenForm.cancelForm()
    }

    override fun notifyFormErrors() {
        baseForm.notifyFormErrors()
        screenForm.notifyFormErrors()
    }

    /**
     * The base form's field states come first, followed by the screen form's getFormFields values.
     */
    fun getFormSnapshot() = FormSnapshot(
        baseForm.getFormSnapshot().values + screenForm.getFormFields().values
    )

    fun initializeFormState() {
        baseForm.initializeState()
        screenForm.initializeState()
    }

    /**
     * The base inputs come first in the list, then the screen form's, and the two loads run one
     * after the other.
     */
    override suspend fun createInputs() : List<FormInput> = baseForm.loadInputs() + screenForm.createInputs()

}
