/*
 * Builds each input cell by hand in a Robolectric activity and attaches the listener adapter the
 * form attaches: ValueConsumer, MultiDispatchCallback or DispatchingClickListener. Each adapter
 * wraps a factory whose callback records what it receives. The test then clicks the cell and
 * checks the recorded values in order. The date test swaps the picker's launch for a lambda that
 * keeps the picker and its tag, so no dialog is shown.
 */
package com.sap.ariba.ibx.ui.form.view

import androidx.appcompat.app.AppCompatActivity
import app.requisition.ui.DateFieldType
import app.requisition.ui.DefaultResourceValidatedField
import app.ui.listeners.ValueConsumer
import app.validation.Validator
import com.google.android.material.datepicker.MaterialDatePicker
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The form's switch, stepper and date inputs, each wired as the form fragment wires it. */
@RunWith(RobolectricTestRunner::class)
class FormInputCellsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity, themed
     * before setup for the Material views.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    @Test
    fun eachToggleOfASwitchReachesTheFormWithItsNewState() {
        val received = mutableListOf<Any?>()
        val viewFactory = FormInputView(activity) { isChecked -> received += isChecked }
        val cell = SwitchFormCell(activity, null).apply {
            value = false
            setCellValueChangeListener(ValueConsumer(2, viewFactory))
        }

        // Starting from false, the first click reports true and the second reports false.
        cell.performClick()
        cell.performClick()
        assertEquals(listOf<Any?>(true, false), received)
    }

    @Test
    fun theStepperButtonsReachTheFormWithTheNewQuantity() {
        val received = mutableListOf<Any?>()
        val viewFactory = FormInputView(activity) { value -> received += value }
        val stepper = NumericStepperView(activity).apply {
            // The bounds 1..99999 leave room both ways, so no step is clamped: 3 goes up to 4,
            // then down to 3 and 2.
            value = 3
            minValue = 1
            maxValue = 99999
            setCellValueChangeListener(MultiDispatchCallback(1, viewFactory))
        }

        stepper.binding.increaseButton.performClick()
        stepper.binding.decreaseButton.performClick()
        stepper.binding.decreaseButton.performClick()
        assertEquals(listOf<Any?>(4, 3, 2), received)
        // The label follows the last reported value.
        assertEquals("2", stepper.binding.valueLabel.text.toString())
    }

    @Test
    fun tappingADateFieldOpensThePickerOnTheFieldsDay() {
        val day = 1_899_936_000_000L // a UTC midnight, as the picker keeps days
        val input = DefaultResourceValidatedField(2131362209, day, Validator(13), DateFieldType, R.string.item_details_section_item)
        val launched = mutableListOf<Pair<MaterialDatePicker<Long>, String?>>()
        val viewFactory = DatePickerFormInputViewFactory(activity, { _: Long -> }, { _: Long? -> },
            { picker, tag -> launched += picker to tag })
        val cell = DateKeyValueCell(activity).apply {
            setOnClickListener(DispatchingClickListener(0, input, viewFactory))
        }

        // The tap lands on the row's key-value cell (the id DateKeyValueCell binds).
        cell.findViewById<KeyValueCell>(R.id.date_key_value_cell)!!.performClick()
        // single fails if the tap launched no picker or more than one.
        val (picker, tag) = launched.single()
        // The picker opens on the field's value unchanged, which holds because that value already
        // is a UTC midnight.
        assertEquals(day, picker.selection)
        assertEquals(MaterialDatePicker::class.java.canonicalName, tag)
    }
}
