/*
 * Exercises FormBaseViewModel through an anonymous subclass whose only input source is a fixed
 * description and quantity pair. Some calls go through the FormViewModel contract the fragment
 * uses, others go straight to the base class. A reset moves the inputs into stateFlow, and
 * notifyFormErrors publishes the invalid ones. setInputValue then updates values, the changed-id
 * set, isFormChanged and the error list. The custom-field tests turn CustomField values plus
 * FieldMetadata into MetadataItem inputs and check which fields survive and which values a rebuild
 * keeps.
 */
package com.sap.ariba.ibx.ui.form

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.requisition.ui.ClickableItem
import app.requisition.ui.DefaultResourceValidatedField
import app.requisition.ui.KeyValueType
import app.requisition.ui.MetadataItem
import app.validation.Validator
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.ui.form.view.FormViewModel
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemId
import forminput.FormInput
import forminput.NumberType
import forminput.TextType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormBaseViewModelTest {
    // The non-catalog form's first fields: a required description and a quantity.
    private val description = DefaultResourceValidatedField(2131362836, "", Validator(18), TextType, com.sap.ariba.ibx.R.string.noncatalog_short_name)
    /**
     * The quantity starts at 1 and is expected to be valid, so only the empty description is
     * reported when the form is submitted.
     */
    private val quantity = DefaultResourceValidatedField(2131362838, 1, Validator(20), NumberType(), com.sap.ariba.ibx.R.string.form_field_quantity)

    private val viewModel = object : FormBaseViewModel() {
        // Overriding only createInputs is enough for the base class to produce the form's inputs,
        // as the first test relies on.
        override suspend fun createInputs(): List<FormInput> = listOf(description, quantity)
    }

    // The fragment drives the form through its contract.
    private val form: FormViewModel = viewModel

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun queuedResetDeliversTheInputsAndSubmittedErrorsClearOnceFixed() {
        // The form asks for its inputs as soon as it is made; the fragment then takes the reset.
        assertTrue(viewModel.inputsFlow().value is ItemId)
        // Before the reset, inputsFlow holds an ItemId request; after it, the inputs are in
        // stateFlow and inputsFlow is Empty.
        viewModel.onFormReset()
        idle()
        assertEquals(listOf(description, quantity), viewModel.stateFlow().value)
        assertEquals(Empty, viewModel.inputsFlow().value)
        // Before any submit, formErrors is null, unlike the empty list it becomes once the errors
        // are fixed.
        assertNull(viewModel.formErrors.value)

        // Submitting reports the empty required description only.
        viewModel.notifyFormErrors()
        idle()
        assertEquals(listOf<FormInput>(description), viewModel.formErrors.value)
        // The message the fragment shows under the field.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The message shown under the field comes from the field's own validate() result, not from
        // the view model.
        assertEquals("This field cannot be empty.", context.getString(description.validate().messageResId))
        assertFalse(viewModel.getFormSnapshot().allValid)

        form.setInputValue(description, "Desk lamp")
        idle()
        // Fixing the only bad field leaves an empty error list, and the changed set records the
        // field's id as a string.
        assertEquals(emptyList<FormInput>(), viewModel.formErrors.value)
        assertEquals(setOf("2131362836"), viewModel.changedFormInputs.value)
        assertTrue(viewModel.isFormChanged.value)
        val snapshot = viewModel.getFormSnapshot()
        assertTrue(snapshot.allValid)
        assertEquals("Desk lamp", snapshot.getValueById(2131362836))

        // Setting the original value back leaves nothing changed.
        form.setInputValue(description, "")
        idle()
        assertFalse(viewModel.isFormChanged.value)
    }

    @Test
    fun customFieldsBecomeInputsOnlyWhereMetadataNamesThem() {
        val metadata = listOf(
            FieldMetadata(CustomFieldType.FreeText, "Project", "cus_Project", true, false, false, MetadataType.LineItem),
            FieldMetadata(CustomFieldType.Boolean, "Urgent", "cus_Urgent", false, false, true, MetadataType.LineItem),
        )
        // Of the four fields, cus_Unknown has no metadata and the second cus_Project is hidden, so
        // only two should become inputs.
        val fields = listOf(
            CustomField("cus_Project", "Alpha", CustomFieldType.FreeText, isEditable = true),
            CustomField("cus_Urgent", "true", CustomFieldType.Boolean),
            CustomField("cus_Unknown", "x", CustomFieldType.FreeText, isEditable = true),
            CustomField("cus_Project", "Hidden", CustomFieldType.FreeText, isEditable = true, isHidden = true),
        )
        val inputs = viewModel.createInputs("USD", fields, metadata).map { it as MetadataItem }

        // Inputs follow the order of the metadata.
        assertEquals(listOf("cus_Project", "cus_Urgent"), inputs.map { it.metadata.fieldName })
        // The editable field is a text input holding its value; the read-only switch shows On.
        assertEquals(TextType, inputs[0].extra)
        assertEquals("Alpha", inputs[0].value)
        // The read-only boolean with value "true" is shown through a KeyValueType whose
        // placeholder is the "on" string.
        assertEquals(com.sap.ariba.ibx.R.string.common_on, (inputs[1].extra as KeyValueType).placeholderResId)
    }

    @Test
    fun rebuildingTheFormKeepsTheValuesEnteredSoFar() {
        val metadata = listOf(
            FieldMetadata(CustomFieldType.PickList, "Ship to", "MobileShipTo", true, false, false, MetadataType.Header),
            FieldMetadata(CustomFieldType.FreeText, "Project", "cus_Project", false, false, false, MetadataType.Header),
        )
        val fields = listOf(
            CustomField("MobileShipTo", "Main office", CustomFieldType.PickList, baseId = "A1", isEditable = true),
            CustomField("cus_Project", "Alpha", CustomFieldType.FreeText, isEditable = true),
        )
        val first = viewModel.createInputs("USD", fields, metadata)
        // Registering the first inputs with addInput is what lets the later setInputValue calls be
        // remembered across a rebuild.
        first.forEach { viewModel.addInput(it) }
        // A pick list's value pairs the field's baseId with its shown value.
        assertEquals(CustomFieldPickerValue("A1", "Main office"), first[0].value)
        // The pick list is an editable list picker.
        assertTrue((first[0].extra as ClickableItem).isClickable)

        form.setInputValue(first[0], CustomFieldPickerValue("B2", "Warehouse"))
        form.setInputValue(first[1], "Beta")
        // Rebuilding from the same fields and metadata takes the values entered since,
        // B2/Warehouse and Beta, instead of the fields' originals.
        val rebuilt = viewModel.createInputs("USD", fields, metadata)
        assertEquals(CustomFieldPickerValue("B2", "Warehouse"), rebuilt[0].value)
        assertEquals("Beta", rebuilt[1].value)
    }
}
