package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection
import com.sap.cloud.mobile.fiori.compose.common.isCompact
import listpicker.ListPickerConfig

/**
 * The list picker as a form field: its label and value (or hint); tapping it opens the picker of
 * [items], as a bottom sheet on compact windows and as a dialog on the others. Committing the
 * selection closes the picker and reports it through [onSelect].
 */
@Composable
fun ListPickerField(
    items: List<ListPickerItem>,
    config: ListPickerConfig,
    modifier: Modifier = Modifier,
    onSelect: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    content: (@Composable (@Composable () -> Unit) -> Unit)? = null,
) {
    ListPickerField(MapItemsWithIndex(items), emptyList(), rememberListPickerState(config), modifier, onSelect, colors, textStyles, content)
}

/** The list picker of plain [stringItems] as a form field; an item's id is its index in the list. */
@Composable
fun ListPickerField(
    stringItems: List<String>,
    config: ListPickerConfig,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
) {
    val items = stringItems.mapIndexed { index, text -> ListPickerItem(id = index, title = text, content = { Text(text) }) }
    ListPickerField(items, config, onSelect = onSelect, colors = colors)
}

/** The list picker of [sections] as a form field (see the item form). */
@Composable
fun ListPickerField(
    sections: List<ListPickerSection>,
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    ListPickerField(emptyList(), MapSectionsWithIndex(sections), state, Modifier, onSelect, colors, textStyles, null)
}

@Composable
private fun ListPickerField(
    items: List<ListPickerItem>,
    sections: List<ListPickerSection>,
    state: ListPickerState,
    modifier: Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
) {
    ListPickerInitializeState(state, items, sections)
    ListPickerLabelAndValue(state, modifier, colors, textStyles)
    if (state.pickerVisible.value) {
        if (isCompact()) {
            ListPickerBottomSheet(state, Modifier, onSelect, null, content, colors, textStyles)
        } else {
            ListPickerAlertDialog(state, Modifier, onSelect, null, content, colors, textStyles)
        }
    }
}
