package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerColors
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerField
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerTextStyles
import app.listpicker.ListPickerData
import listpicker.ListPickerConfig
import listpicker.ListPickerSearchConfig

/**
 * The list picker of plain strings as the settings screen uses it: [StringPickerWithSearchLayout] with the
 * screen's own layout around its search field, [StringPickerWithContent] with the screen's own content.
 */
internal object SettingsListPicker {
    @Composable
    fun StringPickerWithSearchLayout(
        items: List<String>,
        state: ListPickerState,
        modifier: Modifier?,
        onSelect: ((Set<Int>) -> Unit)?,
        colors: ListPickerColors,
        textStyles: ListPickerTextStyles?,
        layout: @Composable (@Composable (Modifier) -> Unit) -> Unit,
        onLoadMore: (() -> Unit)?,
    ) = ListPicker(
        items, state, modifier ?: Modifier, onSelect, colors, textStyles ?: ListPickerDefaults.textStyles(),
        { searchField -> layout { fieldModifier -> Box(fieldModifier) { searchField() } } }, onLoadMore,
    )

    @Composable
    fun StringPickerWithContent(
        state: ListPickerState,
        items: List<String>,
        modifier: Modifier?,
        onSelect: ((Set<Int>) -> Unit)?,
        content: @Composable () -> Unit,
        colors: ListPickerColors,
        textStyles: ListPickerTextStyles?,
    ) = ListPicker(
        items, state, modifier ?: Modifier, onSelect, colors, textStyles ?: ListPickerDefaults.textStyles(),
        { content() }, null,
    )
}

// The picker's defaults under the settings screen's short names.

/** The dividers' thickness. */
internal val ListPickerDefaults.dividerThickness: Dp get() = 1.dp

/** The dividers' colour. */
@Composable
internal fun ListPickerColors.dividerColor(): State<Color> = rememberUpdatedState(placeholderColor)

/** The footer's minimum height. */
internal val ListPickerDefaults.footerMinHeight: Dp get() = 56.dp

/**
 * The single-choice picker of plain strings as a form field (the theme picker's call, imported under the
 * picker's short name): [onValueChange] gets the chosen string.
 */
@Composable
internal fun SettingsStringPicker(
    items: List<String>,
    selectorData: ListPickerConfig,
    onValueChange: (String) -> Unit,
    listPickerColors: ListPickerColors,
) = ListPickerField(items, selectorData, { selection -> selection.firstOrNull()?.let { onValueChange(items[it]) } }, listPickerColors)

/**
 * The list picker's configuration as the settings screen builds it: [pickerData] the picker's data,
 * [SearchSettings] its search settings, [ButtonLabels] its buttons' labels, [RowLayout] its rows' layout. The
 * picker of this version takes the search settings as "search on"; it has no settings for the buttons' labels or
 * the rows' layout.
 */
internal object SettingsPickerConfig {
    class SearchSettings(val maxLength: Int)

    class RowLayout(val maxLines: Int, val bold: Boolean)

    class ButtonLabels(val enabled: Boolean, val cancel: String, val confirm: String, val reset: String, val done: String)

    fun pickerData(enabled: Boolean, label: CharSequence?, displayValue: CharSequence?) = ListPickerData(enabled, label, displayValue)

    fun pickerData(
        enabled: Boolean,
        label: CharSequence?,
        displayValue: CharSequence?,
        hint: CharSequence?,
        pickerTitle: CharSequence?,
        isSingleSelect: Boolean,
        showExpanded: Boolean,
        selectedItems: Set<Int>,
        search: SearchSettings?,
        buttons: ButtonLabels?,
        anchorButtonText: CharSequence?,
        supportingText: CharSequence?,
        layout: RowLayout?,
        footerText: CharSequence?,
        isRequired: Boolean,
    ) = ListPickerData(
        enabled, label, displayValue, hint, pickerTitle, isSingleSelect, showExpanded,
        anchorButtonText = anchorButtonText, selectedItems = selectedItems,
        search = ListPickerSearchConfig(search != null), isRequired = isRequired,
    )
}
