package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import app.player.base.BasePlayer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.sap.ariba.ibx.R
import app.requisition.ui.ValidatedField
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * The launch handler is stored as a bare Function and is cast back to its two-argument form only
 * when a date picker is shown.
 */
class DatePickerFormInputViewFactory : BasePlayer {
    val confirmHandler: (Any?) -> Unit
    val onCancelHandler: Function<*>
    val launchHolder: Function<*>

    constructor(
        context: Context,
        confirmHandler: (Long) -> Unit,
        onCancelHandler: (Long?) -> Unit,
        launchHolder: (MaterialDatePicker<Long>, String?) -> Unit,
    ) : super(context) {
        @Suppress("UNCHECKED_CAST")
        this.confirmHandler = confirmHandler as (Any?) -> Unit
        this.onCancelHandler = onCancelHandler
        this.launchHolder = launchHolder
    }

    // The resource id and flag are accepted but not stored
    constructor(
        context: Context,
        resId: Int?,
        enabled: Boolean,
        onCancelHandler: () -> Unit,
        launchHolder: () -> Unit,
        confirmHandler: (Any?) -> Unit,
    ) : super(context) {
        this.onCancelHandler = onCancelHandler
        this.launchHolder = launchHolder
        this.confirmHandler = confirmHandler
    }

    // The names the views call the handlers by: a date picker's confirmed day sets its cell, whose
    // change goes to onValueChanged; a list picker's pick goes to valueChangeListener, a click on it
    // to onDismissListener and its action button to pickerLauncher.
    val valueChangeListener: (Any?) -> Unit get() = confirmHandler
    val onValueChanged: Function<*> get() = onCancelHandler
    @Suppress("UNCHECKED_CAST")
    val onDismissListener: () -> Unit get() = onCancelHandler as () -> Unit
    @Suppress("UNCHECKED_CAST")
    val pickerLauncher: () -> Unit get() = launchHolder as () -> Unit

    /**
     * The input's current value (as the other cells show it, a choice handed back by another screen included) is the
     * selection when it is a CustomFieldPickerValue; any other value leaves the list picker empty.
     */
    fun createListPicker(input: ValidatedField) = ListPickerFormInputView(wrapped as Context).apply {
        toDisplayValue = ListPickerDisplayValue
        value = input.currentValue as? CustomFieldPickerValue
        cellValueChangeListener = ListPickerValueListener(input, this, this@DatePickerFormInputViewFactory, 0)
    }

    companion object {
        fun showDatePicker(input: ValidatedField, factory: DatePickerFormInputViewFactory) {
            // The input's current value (a day picked before included); one that is not a Long leaves the picker with no
            // preselected day.
            val selection = input.currentValue as? Long

            val picker = MaterialDatePicker.Builder
                .datePicker()
                .setTheme(R.style.MetroThemeOverlay_DatePicker)
                .setTitleText(null as CharSequence?)
                .setSelection(selection)
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()))
                        .build()
                )
                .build()
            val onSelectionCallback = DatePickerHolderCallback(factory)
            val adapter = DateSelectionAdapter(onSelectionCallback)
            picker.addOnPositiveButtonClickListener(adapter)
            // The picker's canonical class name is passed as the tag along with the picker to the
            // launch handler.
            val tag = MaterialDatePicker::class.java.canonicalName
            // The handler must accept a picker and a tag, as the first constructor's does.
            val launch = factory.launchHolder as (MaterialDatePicker<Long>, String?) -> Unit
            launch(picker, tag)
        }
    }
}
