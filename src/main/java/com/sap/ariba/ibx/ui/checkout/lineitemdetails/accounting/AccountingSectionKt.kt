/*
 * Renders a list of custom fields as Compose UI, choosing for each field a read-only key–value
 * row, a list or category picker, a free-text field, a money field, a date cell with a date-picker
 * dialog, or a switch. Accounting takes an AccountingUiData snapshot and a set of callbacks, keeps
 * only fields that have both metadata and form state, and then picks a composable from read-only
 * status and the ordinal of the field type. No composable here changes that state itself: each one
 * reports edits upward through a callback with the CustomField bound in, and new values arrive
 * back through the parameters. The two text inputs keep a local copy keyed by the field's current
 * value and report only text that differs from it.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.ui.compose.SectionDivider
import com.sap.ariba.ibx.ui.compose.components.SectionHeader
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.picker.compose.pickerSelectionText
import com.sap.ariba.ibx.ui.picker.compose.singleCategoryChooser
import com.sap.ariba.ibx.ui.picker.compose.singleListPicker
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.switch_.ui.FioriSwitch
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextField
import com.sap.cloud.mobile.fiori.compose.theme.j
import forms.FormField
import forms.MoneyFieldConfig
import forms.config
import forms.currency
import forms.lastValidation
import forms.status
import keyvalue.KeyValueData
import switches.SwitchContent
import switches.SwitchLabel
import textfield.TextFieldContent
import validation.InvalidResult
import validation.messageRes
import validation.ValidResult
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Entry point that composes AccountingSectionContent for the view model inside fioriAppTheme,
 * called with false.
 */
@Composable
fun AccountingSection(viewModel: AccountingViewModel) {
    fioriAppTheme(false) {
        AccountingSectionContent(viewModel = viewModel)
    }
}

/** Maps a picker value to the text shown for it in the list pickers. */
private fun listPickerProducer(context: Context): (CustomFieldPickerValue) -> String =
    { value -> value.toDisplayValue(context) }

/**
 * Lays out a divider and header, then one row per usable field in the order of
 * state.accountingFields. Each callback is forwarded with the current CustomField bound in, so
 * child composables only supply the new value.
 */
@Composable
fun Accounting(
    state: AccountingUiData,
    onCategoryNavigate: (CustomField, CustomFieldPickerValue) -> Unit,
    onCategorySearch: (CustomField, String) -> Unit,
    onPickerOpen: (CustomField) -> Unit,
    onPickerDismiss: (CustomField) -> Unit,
    onPickerSelect: (CustomField, CustomFieldPickerValue) -> Unit,
    onValueChange: (CustomField, Any?) -> Unit
) {
    SectionDivider()
    SectionHeader(text = stringResource(R.string.item_details_section_line_details))
    // Only fields that have both metadata and form state are shown
    val fields = state.accountingFields.mapNotNull { fieldState ->
        val metadata = fieldState.metadata
        val formField = fieldState.formField
        // The Triple lets the loop destructure the field with non-null metadata and form state, so
        // no branch below needs null checks.
        if (metadata != null && formField != null) Triple(fieldState.field, metadata, formField) else null
    }
    for ((field, metadata, formField) in fields) {
        // Read-only is checked before the type, so a read-only field of any type, pickers
        // included, shows as a plain key–value row.
        if (metadata.isReadOnly) {
            KeyValueCell(field = field)
            continue
        }
        // Branches follow the declaration order of CustomFieldType
        when (field.type.ordinal) {
            // Both ordinals go to PickerField, which picks a list picker or a category chooser
            // from the picker state stored for the field rather than from its type.
            4, 5 -> PickerField(
                state = state,
                field = field,
                metadata = metadata,
                onPickerOpen = onPickerOpen,
                onPickerSelect = onPickerSelect,
                onPickerDismiss = onPickerDismiss,
                onCategoryNavigate = onCategoryNavigate,
                onCategorySearch = onCategorySearch
            )
            // Only a ValidResult status counts as enabled, and the message comes only from a last
            // validation that ended in InvalidResult. For example, a field whose last validation
            // failed passes enabled = false together with the string for that result's messageRes.
            0 -> {
                val enabled = formField.status is ValidResult
                val messageRes = (formField.lastValidation?.result as? InvalidResult)?.messageRes
                val label = messageRes?.let { stringResource(it) }
                FreeText(
                    field = field,
                    metadata = metadata,
                    enabled = enabled,
                    label = label,
                    onValueChange = { value -> onValueChange(field, value) }
                )
            }
            // The switch reads its state from the form field's value, not from field.value as
            // KeyValueCell does.
            3 -> Toggle(
                fieldState = formField,
                metadata = metadata,
                onCheckedChange = { checked -> onValueChange(field, checked) }
            )
            // The callback may receive null, because the dialog's confirm button forwards whatever
            // the picker holds as its selected date.
            1 -> DateInput(
                fieldState = formField,
                metadata = metadata,
                onValueChange = { millis -> onValueChange(field, millis) }
            )
            // For a blank symbol such as "" or "  ", the currency comes from the form field's
            // MoneyFieldConfig. It is null when the config is of another type.
            2 -> {
                val fieldCurrency = field.currencySymbol
                // Fall back to the currency configured on the form field
                val currencySymbol = if (fieldCurrency.isBlank()) {
                    (formField.config as? MoneyFieldConfig)?.currency
                } else {
                    fieldCurrency
                }
                // The symbol, which may be null, goes through d5.b, and the result becomes Money's
                // label, which Money shows as helper text.
                Money(
                    field = field,
                    label = d5.b(currencySymbol),
                    metadata = metadata,
                    onValueChange = { value -> onValueChange(field, value) }
                )
            }
            else -> KeyValueCell(field = field)
        }
    }
}

/**
 * Chooses a picker UI from the runtime type of the entry in state.pickerFields stored under
 * field.key. A missing entry, or one of another type, falls back to a read-only row.
 */
@Composable
fun PickerField(
    state: AccountingUiData,
    field: CustomField,
    metadata: FieldMetadata,
    onPickerOpen: (CustomField) -> Unit,
    onPickerSelect: (CustomField, CustomFieldPickerValue) -> Unit,
    onPickerDismiss: (CustomField) -> Unit,
    onCategoryNavigate: (CustomField, CustomFieldPickerValue) -> Unit,
    onCategorySearch: (CustomField, String) -> Unit
) {
    // A "NULL" value marks a picker that cannot be edited
    if (!field.value.isBlank() && field.value.equals("NULL", ignoreCase = true)) {
        // The comparison ignores case, so "null" and "Null" also give the read-only row.
        KeyValueCell(field = field)
    } else {
        when (val pickerState = state.pickerFields[field.key]) {
            is ListPickerUiData -> ListPicker(
                state = pickerState,
                field = field,
                metadata = metadata,
                onPickerOpen = onPickerOpen,
                onSelect = { value -> onPickerSelect(field, value) },
                onPickerDismiss = onPickerDismiss
            )
            is CategoryOptions -> CategoryChooser(
                state = pickerState,
                field = field,
                metadata = metadata,
                onPickerOpen = onPickerOpen,
                onCategoryNavigate = onCategoryNavigate,
                onSelect = { value -> onPickerSelect(field, value) },
                onCategorySearch = onCategorySearch,
                onPickerDismiss = onPickerDismiss
            )
            else -> KeyValueCell(field = field)
        }
    }
}

/**
 * Forwards the list picker state to singleListPicker as positional arguments. It binds the field
 * into the open and dismiss callbacks, while selection goes through onSelect, which already has
 * the field bound.
 */
@Composable
fun ListPicker(
    state: ListPickerUiData,
    field: CustomField,
    metadata: FieldMetadata,
    onPickerOpen: (CustomField) -> Unit,
    onSelect: (CustomFieldPickerValue) -> Unit,
    onPickerDismiss: (CustomField) -> Unit
) {
    val canListPickerOpen = state.canListPickerOpen
    val selectedPickerItem = state.selectedPickerItem
    // The context lets listPickerProducer turn each picker value into its display text.
    val context = LocalContext.current
    singleListPicker(
        metadata,
        canListPickerOpen,
        state.isListPickerLoading,
        state.listPickerItems,
        selectedPickerItem,
        listPickerProducer(context),
        { onPickerOpen(field) },
        onSelect,
        { onPickerDismiss(field) }
    )
}

/**
 * Shows a category chooser titled with the current selection and wires navigation, search, select,
 * open and dismiss back to the caller with the field bound in.
 */
@Composable
fun CategoryChooser(
    state: CategoryOptions,
    field: CustomField,
    metadata: FieldMetadata,
    onPickerOpen: (CustomField) -> Unit,
    onCategoryNavigate: (CustomField, CustomFieldPickerValue) -> Unit,
    onSelect: (CustomFieldPickerValue) -> Unit,
    onCategorySearch: (CustomField, String) -> Unit,
    onPickerDismiss: (CustomField) -> Unit
) {
    // setOfNotNull gives an empty set when nothing is selected, so pickerSelectionText always
    // receives a set.
    val selectedItems = setOfNotNull(state.listPickerData.selectedPickerItem)
    val selectedText = pickerSelectionText(selectedItems, listPickerProducer(LocalContext.current))
    // When pickerSelectionText yields null, the title falls back to the "no selection" string.
    val title = selectedText ?: stringResource(R.string.picker_no_selection)
    val pickerData = state.listPickerData
    singleCategoryChooser(
        metadata,
        title,
        pickerData.listPickerItems,
        pickerData.selectedPickerItem,
        pickerData.canListPickerOpen,
        pickerData.isListPickerLoading,
        state.categories,
        onDismiss = { onPickerDismiss(field) },
        onSelect = onSelect,
        onOpen = { onPickerOpen(field) },
        onCategoryClick = { value -> onCategoryNavigate(field, value) },
        onSearch = { query -> onCategorySearch(field, query) },
        producer = listPickerProducer(LocalContext.current)
    )
}

/**
 * Shows the stored date in a tappable cell and opens a Material 3 date-picker dialog on click. The
 * value is kept as epoch milliseconds in the form field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateInput(
    fieldState: FormField,
    metadata: FieldMetadata,
    onValueChange: (Long?) -> Unit
) {
    // The flag lives in remember, so it survives recomposition but not recreation of the
    // composition.
    var showDatePicker by remember { mutableStateOf(false) }
    // A value that is not a Long, such as a String, is treated as no date and shows the "no
    // selection" text.
    val selectedMillis = fieldState.value as? Long
    val dateText = if (selectedMillis == null) {
        stringResource(R.string.picker_no_selection)
    } else {
        // The pattern gives a two-digit day, the short month name in the default locale, and a
        // four-digit year.
        val formatter = DateTimeFormatter.ofPattern("dd LLL yyyy")
        // The stored epoch milliseconds are read in UTC, the zone the picker stores dates in, so
        // the day displayed does not depend on the device's zone.
        Instant.fromEpochMilliseconds(selectedMillis)
            .toLocalDateTime(TimeZone.UTC)
            .toJavaLocalDateTime()
            .format(formatter)
    }
    val modifier = Modifier.padding(end = dimensionResource(R.dimen.accounting_date_cell_end_padding))
    // Positional arguments: metadata.label and dateText are the only values that depend on the
    // field, and the remaining arguments are fixed for every date cell.
    val cellData = FioriObjectCellData(
        metadata.label, null, null, null, null, null, dateText, null, null, emptyList(), null, true, false,
        null, null, null, null,
        AttributeIcons(listOf(FioriIcon(R.drawable.ic_card_label_item, j.c().s))),
        null, null, true,
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
        CellType.OBJECT, null, null, null, null, null, null, null, null, null
    )
    // The same value is used for the normal and pressed background, so pressing the cell does not
    // change its background.
    val cellColors = FioriObjectCellDefaults.cellColors(backgroundColor = j.c().q, pressedBackgroundColor = j.c().q)
    // A click only sets the flag, and the next recomposition shows the dialog below.
    FioriObjectCell(
        modifier = modifier,
        cellData = cellData,
        onClick = { showDatePicker = true },
        colors = cellColors
    )
    // The dialog exists in the composition only while the flag is set.
    if (showDatePicker) {
        // Without a stored date the picker starts at the current day
        val initialMillis = selectedMillis ?: Clock.System.now().toEpochMilliseconds()
        // This state is remembered inside the if block, so it is dropped when the dialog closes.
        // Each opening starts again from the stored date rather than from a previous unconfirmed
        // choice.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = initialMillis)
        val tint = j.c().d
        val background = j.c().t
        // Dismissing or cancelling only closes the dialog. Confirm reports the picker's selection
        // first and then closes it.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    onValueChange(datePickerState.selectedDateMillis)
                    showDatePicker = false
                }) {
                    // Uses the platform's own OK and Cancel strings, drawn in the same tint as the
                    // selected day.
                    Text(text = stringResource(android.R.string.ok), color = tint)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(text = stringResource(android.R.string.cancel), color = tint)
                }
            }
        ) {
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(
                    containerColor = background,
                    selectedDayContainerColor = tint
                )
            )
        }
    }
}

/**
 * Edits a text field through a local copy. Because the copy is keyed by field.value, it resets
 * whenever the caller supplies a new value. The effect runs after each change of the local text
 * and reports the text only when it differs from field.value. For example, field.value "A" edited
 * to "AB" triggers onValueChange("AB"), while the first composition and later resets report
 * nothing.
 */
@Composable
fun FreeText(
    field: CustomField,
    metadata: FieldMetadata,
    enabled: Boolean,
    label: String?,
    onValueChange: (String) -> Unit
) {
    val text = remember(field.value) { mutableStateOf(field.value) }
    LaunchedEffect(text.value) {
        if (text.value != field.value) {
            onValueChange(text.value)
        }
    }
    // The field is always enabled, and the caller's enabled flag only drives isError. readOnly
    // comes from metadata, which is false when FreeText is reached from Accounting, because
    // read-only fields are handled before that call.
    FioriSimpleTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier,
        enabled = true,
        readOnly = metadata.isReadOnly,
        isError = !enabled,
        content = TextFieldContent(
            label = metadata.label,
            required = metadata.isRequired,
            errorMessage = label
        )
    )
}

/** Read-only row showing a field's label and its displayed value. */
@Composable
fun KeyValueCell(field: CustomField) {
    val label = field.label
    val value = when {
        // The blank check comes first, so a blank Boolean or Money field shows the "empty" text.
        field.value.isBlank() -> stringResource(R.string.accounting_value_empty)
        // Only "true" in any case counts as on. Any other non-blank Boolean value, such as "yes",
        // shows as off.
        field.type == CustomFieldType.Boolean && field.value.equals("true", ignoreCase = true) ->
            stringResource(R.string.accounting_value_on)
        field.type == CustomFieldType.Boolean -> stringResource(R.string.accounting_value_off)
        field.type == CustomFieldType.Money -> {
            // A value such as "12.50" parses, while "abc" gives null and shows the "empty" text.
            val decimal = field.value.toBigDecimalOrNull()
            if (decimal == null) {
                stringResource(R.string.accounting_value_empty)
            } else {
                val context = LocalContext.current
                // The parsed amount and the field's currency symbol, wrapped in a Price, go to
                // d5.a, and its result is the shown value.
                d5.a(context, Price(decimal, field.currencySymbol))
            }
        }
        else -> field.value
    }
    FioriKeyValueCell(content = KeyValueData(label, value))
}

/**
 * Numeric text input that works like FreeText: a local copy keyed by field.value, reported only
 * when it differs. The keyboard is numeric with a Done action, and the entered text is passed on
 * unparsed as a String.
 */
@Composable
fun Money(
    field: CustomField,
    label: String?,
    metadata: FieldMetadata,
    onValueChange: (String) -> Unit
) {
    val text = remember(field.value) { mutableStateOf(field.value) }
    LaunchedEffect(text.value) {
        if (text.value != field.value) {
            onValueChange(text.value)
        }
    }
    FioriSimpleTextField(
        value = text.value,
        onValueChange = { text.value = it },
        content = TextFieldContent(
            label = metadata.label,
            helperText = label
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )
    )
}

/**
 * Shows a switch whose state comes from the form field's value. Any non-Boolean value, null
 * included, shows as off.
 */
@Composable
fun Toggle(
    fieldState: FormField,
    metadata: FieldMetadata,
    onCheckedChange: (Boolean) -> Unit
) {
    // The metadata label is passed as both arguments of SwitchLabel.
    val content = SwitchContent(SwitchLabel(metadata.label, metadata.label))
    val checked = (fieldState.value as? Boolean) ?: false
    // There is no local state here, so the switch shows a toggle only once the caller's form field
    // value changes.
    FioriSwitch(
        config = content,
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        enabled = true
    )
}
