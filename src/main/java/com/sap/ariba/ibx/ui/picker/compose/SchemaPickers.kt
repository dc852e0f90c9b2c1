package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import listpicker.PickerItem

// The schema pickers as the accounting section calls them: each option is keyed by itself and
// shown as the producer's text.

private fun <T> keyedBy(producer: (T) -> String): (Int, T) -> PickerItem = { _, value -> PickerItem(value, producer(value)) }

/** The text of the selected options, separated by commas; null when none has a usable text. */
fun <T> pickerSelectionText(selected: Set<T>, producer: (T) -> String): String? = getDisplayValue(selected, keyedBy(producer))

/**
 * A single-selection schema picker of [items]: it opens when its field is tapped (SchemaListPicker
 * opens a tapped field at once; [canOpen] goes to its search flag); [onOpen] asks for (the next page
 * of) the options when the list is scrolled to its end (at once while it fits), a pick is reported
 * through [onSelect], and the picker's done button closes it and reports [onDismiss]. [isLoading]
 * shows the progress bar.
 */
@Composable
fun <T> singleListPicker(
    metadata: FieldMetadata,
    canOpen: Boolean,
    isLoading: Boolean,
    items: List<T>,
    selected: T?,
    producer: (T) -> String,
    onOpen: () -> Unit,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    SingleListPicker(
        metadata = metadata,
        enableSearch = canOpen,
        enableBreadcrumbs = isLoading,
        items = items,
        selectedKey = selected,
        itemContent = keyedBy(producer),
        onSearch = onDismiss,
        onUpdate = { value -> value?.let(onSelect) },
        endReached = onOpen,
    )
}

/**
 * A single-selection schema picker whose options are searched by a term within a category: its
 * field shows [title]; it opens when tapped while [canOpen]; [onOpen] asks for the next page of
 * options, [onSearch] reports the search term, a category chip reports that category (as a picker
 * value of its id and name) through [onCategoryClick], a pick is reported through [onSelect], and
 * the done button reports [onDismiss] and closes the picker.
 */
@Composable
fun singleCategoryChooser(
    metadata: FieldMetadata,
    title: String,
    items: List<CustomFieldPickerValue>,
    selected: CustomFieldPickerValue?,
    canOpen: Boolean,
    isLoading: Boolean,
    categories: List<SearchScope>,
    onDismiss: () -> Unit,
    onSelect: (CustomFieldPickerValue) -> Unit,
    onOpen: () -> Unit,
    onCategoryClick: (CustomFieldPickerValue) -> Unit,
    onSearch: (String) -> Unit,
    producer: (CustomFieldPickerValue) -> String,
) {
    SingleCategoryChooser(
        metadata = metadata,
        displayValue = title,
        items = items,
        selectedKey = selected,
        enableSearch = canOpen,
        serverSearch = isLoading,
        categories = categories,
        endReached = onOpen,
        onUpdate = { value -> value?.let(onSelect) },
        onPickerClose = onDismiss,
        onCategorySelected = { index ->
            categories.getOrNull(index)?.let { onCategoryClick(CustomFieldPickerValue(it.id, it.displayName)) }
        },
        onSearchTermChanged = onSearch,
        itemContent = { _: Int, value: CustomFieldPickerValue? -> PickerItem(value, value?.let(producer)) },
    )
}
