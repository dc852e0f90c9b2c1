/*
 * Builds a form at run time from the view model's inputs and keeps the shown views in step with
 * its flows. Each emitted input list becomes views in the form layout, created by the type of each
 * input's extra. Views are registered by resource id or field name so later lookups for duplicate
 * checks, errors and date values find them. A reset emission empties the layout and that registry.
 * A global layout listener compares the child count with the expected count and calls
 * onFormCreated once per build, which clears validation.
 */
package com.sap.ariba.ibx.ui.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.gms.internal.mlkit_vision_common.FormCellErrors
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import com.sap.ariba.ibx.utils.ItemId
import com.sap.ariba.ibx.ui.form.view.DateKeyValueCell
import com.sap.ariba.ibx.ui.form.view.DatePickerFormInputViewFactory
import com.sap.ariba.ibx.ui.form.view.DispatchingClickListener
import com.sap.ariba.ibx.ui.form.view.FieldFormInputViewFactory
import com.sap.ariba.ibx.ui.form.view.FormInputView
import com.sap.ariba.ibx.ui.form.view.FormViewModel
import com.sap.ariba.ibx.ui.form.view.HeaderFormInputView
import com.sap.ariba.ibx.ui.form.view.KeyValueViewFactory
import com.sap.ariba.ibx.ui.form.view.ListPickerFormInputView
import com.sap.ariba.ibx.ui.form.view.ListPickerValueListener
import com.sap.ariba.ibx.ui.form.view.MultiDispatchCallback
import com.sap.ariba.ibx.ui.form.view.NumericStepperView
import com.sap.ariba.ibx.ui.form.view.ViewClickDispatcher
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell
import app.requisition.ui.ClickableIconItem
import app.requisition.ui.ClickableItem
import app.requisition.ui.ClickableTextItem
import app.requisition.ui.DateFieldType
import app.requisition.ui.DividerHeaderItem
import app.requisition.ui.ItemBase
import app.requisition.ui.KeyValueType
import app.requisition.ui.MetadataItem
import app.requisition.ui.SizedResourceItem
import app.requisition.ui.SpacerType
import app.requisition.ui.StepperItem
import app.requisition.ui.SwitchType
import app.requisition.ui.ValidatedField
import app.state2.LinkedStore
import app.state2.StoreRef
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.listeners.ValueConsumer
import com.sap.ariba.ibx.R

/**
 * Implementation of [BaseAribaFragment] that adds the helpers necessary for creating forms.
 *
 * @property viewModel Instance of [FormViewModel] to be driven by this fragment.
 * @property formInputLayout The [ViewGroup] holding all of the form inputs
 * (specified/overridden by the implementation layout).
 */
sealed class FormFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseAribaFragment<VB>(inflate) {

    /**
     * Set true once the layout holds the expected number of views. resetForm sets it back to
     * false, so onFormCreated can fire again after the next build.
     */
    abstract var isFormCreated: Boolean

    /**
     * Source of the input, error and reset flows, and the target of every value a form view
     * reports.
     */
    internal abstract val viewModel: FormViewModel

    // The form screens give their input layout by this function; the fragment reads it as formInputLayout.
    abstract fun getFormInputLayout(): ViewGroup
    val formInputLayout: ViewGroup @JvmName("formInputLayoutView") get() = getFormInputLayout()

    // Default input views are found by their id in the form layout.
    private val defaultFormInputViewStore = StoreRef { formInputLayout }

    // Views of custom inputs, keyed by field name.
    private val customFormInputViewStore = LinkedStore()

    // Number of input views the form layout holds once the form is created.
    private var expectedFormInputCount = -1

    /** Add a view for each input on this form to the form layout. */
    private fun addInputViewsToLayout(inputs: List<ValidatedField>) {
        // This should match the layout's childCount once all input views are added.
        expectedFormInputCount = inputs.count { it is SizedResourceItem || it is MetadataItem }

        // The layout is read once, so every input in one emission goes into the same ViewGroup.
        val layout = formInputLayout
        // If the same list is emitted again, each input is already found by findViewByInput and is
        // skipped. The child count then still matches expectedFormInputCount.
        for (input in inputs) {
            // Only SizedResourceItem and MetadataItem inputs get a view. Other inputs are skipped
            // and not counted above.
            when (input) {
                is SizedResourceItem ->
                    addInputViewToLayout(input, layout) { it.id = input.titleResId }

                is MetadataItem ->
                    addInputViewToLayout(input, layout) { view ->
                        customFormInputViewStore.views[input.metadata.fieldName] = view
                    }

                else -> {}
            }
        }
    }

    /** Verify the inputView hasn't already been created, then create it and call onCreated. */
    private fun addInputViewToLayout(
        input: ValidatedField,
        layout: ViewGroup?,
        onCreated: (View) -> Unit
    ) {
        // A SizedResourceItem is found by its id in the layout and a MetadataItem by its field
        // name in the store. Any other input finds nothing here.
        if (findViewByInput<View>(input) == null) { // Don't double add!
            // With a null layout no view is created and onCreated is not called.
            layout?.apply {
                val view: View = createInputView(input)
                addView(view)
                // onCreated runs after addView, so the id or store entry only exists once the view
                // is in the layout. Only then does the duplicate check above see it.
                onCreated(view)
            }
        }
    }

    private fun createInputView(input: ValidatedField): View {
        // Chosen by the runtime type of input.extra, with the first matching branch winning. An
        // extra that matches more than one type goes to the earliest branch.
        return when (val extra = input.extra) {
            is ItemBase -> createField(input, extra)

            is StepperItem -> createStepper(input, extra)

            is ClickableItem -> createListPicker(input, extra)

            is SwitchType -> createSwitch(input, extra)

            is DateFieldType -> createDatePicker(input, extra)

            is DividerHeaderItem -> {
                // Only a SizedResourceItem gets a title, from its descriptionResId. Any other
                // input gets a header with an empty title.
                HeaderFormInputView(requireContext(), null).apply {
                    hasDivider = true
                    val titleText = when (input) {
                        is SizedResourceItem -> context.getString(input.descriptionResId)
                        else -> ""
                    }
                    title = titleText
                }
            }

            is KeyValueType -> createKeyValue(input, extra)

            is SpacerType -> View(context)

            // An input of no known type takes a place in the form without a view of its own.
            else -> View(context)
        }
    }


    /**
     * The helper text is the input's error string, or empty when it has no errorResId. Each edit
     * is passed to viewModel.setInputValue for this input.
     */
    private fun createField(input: ValidatedField, extra: ItemBase): SimplePropertyFormCell {
        val context = requireContext()
        val helperText = getHelperText(input)

        val viewFactory = FieldFormInputViewFactory(context, helperText) { value ->
            viewModel.setInputValue(input, value)
        }

        return viewFactory.createFieldCell(input, extra)
    }

    private fun createKeyValue(input: ValidatedField, extra: KeyValueType): View =
        KeyValueViewFactory(requireContext())
            .createKeyValueView(input, extra)

    /**
     * The factory carries three callbacks in order: the cell click goes to onListPickerClicked,
     * the action click to onListPickerActionClicked, and a value change to the view model. The
     * dispatchers below are built with indexes 0 and 1 for the cell and the action button.
     */
    private fun createListPicker(
        input: ValidatedField,
        clickableItem: ClickableItem
    ): ListPickerFormInputView {
        val context = requireContext()
        val actionButtonTextStringRes = clickableItem.actionButtonTextStringRes
        val isClickable = clickableItem.isClickable

        val viewFactory =
            DatePickerFormInputViewFactory(context,
                actionButtonTextStringRes,
                isClickable,
                { onListPickerClicked(input) },
                { onListPickerActionClicked(input) },
                { value -> viewModel.setInputValue(input, value) })

        val listPickerView =
            when (clickableItem) {
                is ClickableIconItem -> viewFactory.createListPicker(input)

                is ClickableTextItem -> {
                    // A text item whose current value is a CustomFieldPickerValue is built by the
                    // factory. Otherwise a plain picker shows the value only if it is a String,
                    // and null if it is not.
                    when (input.currentValue) {
                        is CustomFieldPickerValue -> viewFactory.createListPicker(input)
                        else -> {
                            ListPickerFormInputView(context).apply {
                                value = (input.currentValue as? String)
                                setCellValueChangeListener(
                                    ListPickerValueListener(
                                        input,
                                        this,
                                        viewFactory,
                                        1
                                    )
                                )
                            }
                        }
                    }
                }

                // Any other clickable input is a plain list picker.
                else -> viewFactory.createListPicker(input)
            }

        // Set ListPickerFormInputView field value
        listPickerView.apply {
            key = viewFactory.buildInputLabel(input, viewFactory.getInputHint(input))
            // Metadata inputs may wrap to 10 lines and all others to 2.
            maxLines = if (input is MetadataItem) 10 else 2
            // A non-clickable picker is made read-only and loses its select icon, so it shows its
            // value with no way to change it.
            if (isClickable) {
                setOnClickListener(ViewClickDispatcher(viewFactory, 0))
            } else {
                setIsEditable(false)
                setSelectIconDrawable(null)
            }

            // The action button is set up only when a text resource is given. Without one it gets
            // neither text nor a listener.
            if (actionButtonTextStringRes != null) {
                setActionText(actionButtonTextStringRes.run { context.getText(this) })
                setActionOnClickListener(ViewClickDispatcher(viewFactory, 1))
            }
        }

        return listPickerView
    }

    /**
     * The current value must be an Int, because the cast throws ClassCastException otherwise. The
     * stepper is limited to 1 through 99999.
     */
    private fun createStepper(input: ValidatedField, stepperItem: StepperItem): NumericStepperView {
        val context = requireContext()
        val viewFactory = FormInputView(context) { value -> viewModel.setInputValue(input, value) }

        val inputView = NumericStepperView(context)

        inputView.apply {
            key =
                viewFactory.buildInputLabel(input, viewFactory.getInputHint(input))
            value = (input.currentValue as Int)

            minValue = 1

            maxValue = 99999

            setCellValueChangeListener(MultiDispatchCallback(1, viewFactory))

            // Gives the decrease and increase buttons spoken descriptions, since they show no
            // text.
            binding.decreaseButton.contentDescription = this.context.getString(R.string.stepper_decrease_description)
            binding.increaseButton.contentDescription = this.context.getString(R.string.stepper_increase_description)
        }

        return inputView
    }

    /**
     * Each toggle both stores the value and calls onSwitchClicked. Both the reported value and the
     * input's current value must be Booleans for the casts to succeed.
     */
    private fun createSwitch(input: ValidatedField, extra: SwitchType): SwitchFormCell {
        val context = requireContext()
        val viewFactory = FormInputView(context) { isChecked ->
            viewModel.setInputValue(input, isChecked)
            onSwitchClicked(input, isChecked as Boolean)
        }

        return SwitchFormCell(context, null).apply {
            key = viewFactory.buildInputLabel(input, viewFactory.getInputHint(input))
            value = (input.currentValue as Boolean)
            setCellValueChangeListener(ValueConsumer(2, viewFactory))
        }
    }

    private fun createDatePicker(input: ValidatedField, extra: DateFieldType): DateKeyValueCell {
        val context = requireContext()
        // A date chosen in the picker is written into this input's registered cell, so it only
        // appears once the cell has been added and registered. The view model receives a nullable
        // Long, and the picker is shown through parentFragmentManager.
        val viewFactory =
            DatePickerFormInputViewFactory(context,
                { value: Long -> findViewByInput<DateKeyValueCell>(input)?.value = value },
                { value: Long? -> viewModel.setInputValue(input, value) },
                { datePicker, tag -> datePicker.show(parentFragmentManager, tag) })

        return DateKeyValueCell(context).apply {
            key = viewFactory.getInputLabel(input)
            // A current value that is not a Long leaves the cell empty.
            value = (input.currentValue as? Long)
            setOnClickListener(DispatchingClickListener(0, input, viewFactory))
            setCellValueChangeListener(MultiDispatchCallback(0, viewFactory))
        }
    }


    /**
     * The cast to V is unchecked, so a wrong V is not caught here. It fails where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findViewByInput(input: ValidatedField): V? {
        var view: V? = null
        when (input) {
            is MetadataItem -> {
                val key = input.metadata.fieldName
                view = customFormInputViewStore.views[key] as V?
            }

            is SizedResourceItem -> {
                try { // Reaching the form layout may throw; no view is found then.
                    view = defaultFormInputViewStore.store().findViewById(input.titleResId)
                } catch (exp: IllegalStateException) {
                }
            }

            else -> {}
        }

        return view
    }

    /**
     * Returns an empty string when the input has no error resource.
     */
    private fun getHelperText(input: ValidatedField): String =
        input.errorResId?.let { getString(it) } ?: ""

    // Adds views for the inputs while the view is resumed.
    private fun observeInputs(): Job {
        // repeatOnLifecycle stops collecting when the view leaves RESUMED and starts again on
        // resume, so the latest list is collected again. The duplicate check then keeps the views
        // from being added twice.
        val flow = viewModel.stateFlow()
        val owner = viewLifecycleOwner
        return owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collect { inputs -> if (inputs != null) addInputViewsToLayout(inputs) }
            }
        }
    }

    /**
     * Collects while at least STARTED. A null list counts as empty, and inputs with no view in the
     * form are skipped.
     */
    private fun observeErrors(): Job {
        val flow = viewModel.errorsFlow()
        val owner = viewLifecycleOwner
        return owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { inputs ->
                    for (input in inputs.orEmpty()) {
                        findViewByInput<View>(input)?.let { view -> onError(view, input) }
                    }
                }
            }
        }
    }

    private fun observeFormReset(): Job {
        // The layout and store are emptied before the view model is told. Inputs it emits next are
        // therefore not seen as already present and get new views.
        val flow = viewModel.inputsFlow()
        val owner = viewLifecycleOwner
        return owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A queued reset (an ItemId) clears the form; the view model then loads the inputs again.
                flow.collect { if (it is ItemId) { resetForm(); viewModel.onFormReset() } }
            }
        }
    }

    /** Observe this fragments state and make changes to form elements when changes are received. */
    open fun initViewModel() {
        // All three collectors use viewLifecycleOwner, so this must be called while the fragment's
        // view exists. The returned jobs are not kept and end with the view's lifecycle.
        observeInputs()
        observeErrors()
        observeFormReset()
    }

    private fun onError(view: View, input: ValidatedField) {
        // The message comes from validating the input again, and the same message resource is used
        // for the accessibility text and for list pickers.
        val error = getString(input.validate().messageResId)
        // Accessibility text built from the field label and the error message.
        val a11yError = when (input) {
            is SizedResourceItem ->
                getString(
                    R.string.form_field_error_description,
                    getString(input.descriptionResId),
                    getString(input.validate().messageResId)
                )

            is MetadataItem ->
                getString(
                    R.string.form_field_error_description,
                    input.metadata.label,
                    getString(input.validate().messageResId)
                )

            else -> null
        }

        // Only property cells and list pickers show the error. Any other view leaves it unshown.
        when (view) {
            is SimplePropertyFormCell -> {
                FormCellErrors.update(view, true, error, a11yError)
            }

            is ListPickerFormInputView -> {
                view.showError(getString(input.validate().messageResId), a11yError, true)
            }

            else -> {}
        }
    }

    /**
     * Clearing isFormCreated lets the layout listener report a new build. expectedFormInputCount
     * is left as it was until the next input list sets it.
     */
    private fun resetForm() {
        isFormCreated = false
        customFormInputViewStore.views.clear()
        formInputLayout.removeAllViews()
    }

    /**
     * The listener runs on every layout pass and is never removed. Example: three inputs, two of
     * them SizedResourceItem or MetadataItem, give an expected count of 2, and onFormCreated fires
     * on the first pass that sees two children while at least STARTED. The starting value of -1
     * never equals a child count, so nothing fires before inputs arrive.
     */
    fun observeFormCreated() {
        val layout = formInputLayout
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val isFormVisible =
                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            if (!isFormCreated && isFormVisible) {
                val viewCount = layout.childCount
                if (expectedFormInputCount == viewCount) {
                    isFormCreated = true
                    onFormCreated()
                }
            }
        }
    }

    /** Called once all expected input views are in the form layout. */
    open fun onFormCreated() {
        // Clears validation once the form is built, so errors are not carried into the new form.
        viewModel.clearValidation()
    }

    /**
     * Hooks that do nothing by default. List picker clicks, action clicks and switch changes are
     * routed here for subclasses to handle.
     */
    open fun onListPickerClicked(input: ValidatedField) {}

    open fun onListPickerActionClicked(input: ValidatedField) {}

    open fun onSwitchClicked(input: ValidatedField, isChecked: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered once for each created view, since it is tied to the binding's
        // root.
        observeFormCreated()
    }

    override fun onDestroyView() {
        // Views are removed and the store emptied before the view is destroyed, so no stale views
        // remain for lookups when a new view is created.
        resetForm()
        super.onDestroyView()
    }

    /**
     * Looks the view up by resource id in the form layout. A property cell gets the value's text,
     * a missing view is ignored, and any other view type fails the cast to
     * ListPickerFormInputView.
     */
    fun <T> setListPickerValue(viewResId: Int, value: T) {
        val view =
            try {
                // Reaching the form layout may throw; no view is found then.
                defaultFormInputViewStore.store().findViewById<View>(viewResId)
            } catch (exp: IllegalStateException) {
                null
            }
        // A text input (the new address screen's country) shows the value as its text, which its listener hands on.
        if (view is SimplePropertyFormCell) view.setValue(value?.toString() as CharSequence?)
        else (view as ListPickerFormInputView?)?.setValue(value)
    }
}
