/*
 * Builds the form's ValidatedField inputs from a custom field and its metadata, and reloads them
 * on reset. createFormInput picks the path. Editable fields go to the view model's
 * populateEditable. Read-only ones become KeyValueType text inputs through createTextInput, with
 * money and dates formatted by the view model's createMoneyInput and createDateInput.
 * populateEditable prefers a value the view model already holds under the field name over the
 * field's own text, so a form built again keeps what was entered. reset swaps the view model's
 * inputs for freshly loaded ones.
 */
package com.sap.ariba.ibx.ui.form.view

import com.google.android.gms.internal.mlkit_vision_barcode.PickListInput
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import app.requisition.ui.DateFieldType
import app.requisition.ui.KeyValueType
import app.requisition.ui.MetadataItem
import app.requisition.ui.MoneyValue
import forminput.MultiLineType
import app.requisition.ui.SizedResourceItem
import app.requisition.ui.SpacerType
import app.requisition.ui.SwitchType
import forminput.TextType
import app.requisition.ui.ValidatedField
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import logging.Logger3 as Logger
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import app.validation.Validator

object FormInputFactory {

    fun createFormInput(viewModel: FormViewModel, field: CustomField, fm: FieldMetadata, currencyCode: String): ValidatedField? {
        // Hidden fields get no input (null), and so does metadata whose field name differs from
        // the field's key.
        if (!field.isHidden && fm.fieldName == field.key) {
            if (field.isEditable) {
                return viewModel.populateEditable(field, fm, currencyCode)
            } else if (fm.type == CustomFieldType.Boolean) {
                // String.toBoolean is true only for "true" in any letter case; any other text,
                // empty included, shows as off.
                val isChecked = field.value.toBoolean()
                val text = if (isChecked) R.string.common_on else R.string.common_off
                return createTextInput("", fm, text)
            } else if (fm.type == CustomFieldType.Money) {
                return viewModel.createMoneyInput(field, fm)
            } else if (fm.type == CustomFieldType.Date) {
                return viewModel.createDateInput(field, fm)
            } else if (field.value.isNotBlank()) {
                return createTextInput(value = field.value, fm)
            }
        }
        return null
    }

    fun getInputFieldName(input: ValidatedField): String? {
        // For a SizedResourceItem the title resource id comes back as its decimal digits, not the
        // resolved text.
        return if (input is SizedResourceItem) {
            input.titleResId.toString()
        } else if (input is MetadataItem) {
            input.metadata.fieldName
        } else {
            null
        }
    }

    fun lookupInputValue(viewModel: FormViewModel, id: String): Any? {
        // The value as last set (currentValue); null when no input has this id, or when it is null.
        return viewModel.findInput(id)?.second?.currentValue
    }

    fun populateEditable(viewModel: FormViewModel, field: CustomField, fm: FieldMetadata, currencyCode: String): MetadataItem? {
        return when (fm.type) {
            CustomFieldType.FreeText -> {
                // A value stored under the field name wins over the field's own text, and null
                // falls back to that text. The stored value must be a String or null, or the cast
                // throws.
                val value = viewModel.getFormInputValue(fm.fieldName) as String? ?: field.value
                val validation = if (listOf("Description.SupplierPartNumber", "Description.SupplierPartAuxiliaryID").contains(fm.fieldName)) {
                    if (fm.isRequired) Validator(11) else Validator(11)
                } else {
                    if (fm.isRequired) Validator(10) else Validator(10)
                }
                // Only the Description field gets eight lines; every other free-text field is
                // single-line TextType.
                val inputType = if (fm.fieldName == "Description") MultiLineType(8) else TextType
                // DeliverTo alone passes an extra resource id; all other free-text fields pass
                // null in that place.
                when (fm.fieldName) {
                    "DeliverTo" -> MetadataItem(value, validation, inputType, fm, R.string.toggle_barcode_composer, 32)
                    else -> MetadataItem(value, validation, inputType, fm, null, 32)
                }
            }
            CustomFieldType.Money -> {
                val value = viewModel.getFormInputValue(fm.fieldName) as String? ?: field.value
                val validation = if (fm.isRequired) Validator(12) else Validator(12)
                // The currency code travels in MoneyValue; FieldFormInputViewFactory turns it into
                // the cell's prefix text.
                MetadataItem(value, validation, MoneyValue(currencyCode), fm, null, 48)
            }
            CustomFieldType.Boolean -> {
                val isChecked = viewModel.getFormInputValue(fm.fieldName) as Boolean?
                        ?: field.value.toBoolean()
                MetadataItem(isChecked, Validator(8), SwitchType, fm, null, 48)
            }
            CustomFieldType.PickList -> {
                // The view model's lookup is passed as a function reference, so PickListInput
                // reads any stored value itself.
                PickListInput.create(field, fm, viewModel::getFormInputValue, false)
            }
            CustomFieldType.Chooser -> {
                // Without a stored choice, the field's baseId and text make the selection, which
                // the list picker reads as a CustomFieldPickerValue.
                val value = viewModel.getFormInputValue(fm.fieldName) as CustomFieldPickerValue?
                    ?: CustomFieldPickerValue(field.baseId, field.value)
                val validation = if (fm.isRequired) Validator(13) else Validator(13)
                MetadataItem(value, validation, SpacerType, fm, null, 48)
            }
            CustomFieldType.Date -> {
                // Resolution order: a stored Long, then the field's text as epoch milliseconds,
                // then that text in java.util.Date's toString() form read in the device's zone.
                var value = viewModel.getFormInputValue(fm.fieldName) as Long?
                if (value == null) {
                    value = field.value.toLongOrNull()
                    if (value == null) {
                        // Fall back to a value in java.util.Date's toString() format
                        val dateStr = field.value
                        val epochMillis = try {
                            val dateTime = ZonedDateTime.parse(dateStr, DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault()))
                            dateTime.toInstant().toEpochMilli()
                        } catch (e: Exception) {
                            Logger.d(e, "An error occurred while parsing the date")
                            null
                        }
                        // A parse failure leaves value null, so the input starts without a date.
                        value = epochMillis?.toString()?.toLongOrNull()
                    }
                }
                val validation = if (fm.isRequired) Validator(9) else Validator(9)
                MetadataItem(value, validation, DateFieldType, fm, null, 16)
            }
            CustomFieldType.Unknown -> {
                null
            }
        }
    }

    /** FormScreenViewModel's name for [populateEditable]. */
    fun createEditableInput(viewModel: FormViewModel, field: CustomField, fm: FieldMetadata, currencyCode: String) =
        populateEditable(viewModel, field, fm, currencyCode)

    /**
     * Every read-only input goes through here. The title resource rides in KeyValueType, which
     * KeyValueViewFactory receives as its type.
     */
    fun createTextInput(value: String, metadata: FieldMetadata, titleResId: Int? = null): MetadataItem {
        return MetadataItem(value, Validator(14), KeyValueType(titleResId), metadata, null, 48)
    }

    fun createDateInput(field: CustomField, metadata: FieldMetadata): MetadataItem {
        // Numeric values are read as epoch milliseconds and shown in UTC, the zone the date picker
        // stores days in; any other text is shown unchanged.
        val value = field.value.toLongOrNull()?.let { dateTime ->
            Instant.fromEpochMilliseconds(dateTime).toLocalDateTime(timeZone = TimeZone.UTC)
                .toJavaLocalDateTime().format(DateTimeFormatter.ofPattern("dd LLL yyyy"))
        } ?: field.value
        return createTextInput(value, metadata, R.string.messages_due_date)
    }

    fun createMoneyInput(field: CustomField, metadata: FieldMetadata): MetadataItem? {
        // Text that is not a decimal number yields an empty string and so no input. The currency
        // symbol is used when present, else the currency code. For example, an empty symbol with
        // currency "EUR" gives "EUR <amount> ".
        val moneyStr = field.value.toBigDecimalOrNull()?.let { moneyVal ->
            val curr = field.currencySymbol.ifEmpty { field.currency }
            val num = d5.d(moneyVal)
            "$curr $num "
        } ?: ""
        return if (moneyStr.isNotBlank()) {
            createTextInput(moneyStr, metadata, null)
        } else null
    }

    /**
     * Inputs are loaded before anything is cleared. While loadInputs suspends, or if it throws,
     * the old inputs and errors stay. The handler then gets the same list that was added.
     */
    suspend fun reset(viewModel: FormViewModel, handler: (List<ValidatedField>) -> Unit) {
        val inputs = viewModel.loadInputs()
        viewModel.clearInputs()
        viewModel.clearErrors()
        inputs.forEach { viewModel.addInput(it) }
        handler(inputs)
    }
}
