package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonStyles
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.filledButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonStyles
import kotlinx.coroutines.flow.first
import listpicker.FioriPickerList2FieldConfiguration
import listpicker.PickerItem

/**
 * The keyed list picker of the schema pickers (ui/picker/compose): [rememberState] its state,
 * [Field] the field with its picker, [toggle] opening or closing the picker, [FooterButton] the
 * picker's footer button.
 */
object KeyedListPicker {
    /** The picker's state, kept across compositions; it always holds the latest [config]. */
    @Composable
    fun rememberState(config: FioriPickerList2FieldConfiguration): KeyedListPickerState {
        val state = remember { KeyedListPickerState(config) }
        state.config = config
        return state
    }

    /** Opens the picker when it is closed (taking up a pending request), and closes it when it is open. */
    fun toggle(state: KeyedListPickerState) {
        state.openRequest = null
        state.open.value = !state.open.value
    }

    /**
     * The field (its label, its value or placeholder, the line under it); tapping it asks to open
     * the picker ([KeyedListPickerState.openRequest]). The open picker shows the first root of [bars] above the rows of [items]
     * and the others below them; a tapped row is reported at once through [onSelect] with the items
     * then selected (only it, in a single-selection picker). [endReached] runs when the list is scrolled to its end (at once when
     * the rows fit), again each time the list has grown; [emptyContent] (or the configured text) shows
     * while there are no rows.
     */
    @Composable
    fun Field(
        items: List<PickerItem>,
        state: KeyedListPickerState,
        modifier: Modifier,
        onSelect: (List<PickerItem>) -> Unit,
        colors: ListPickerColors,
        emptyContent: (@Composable () -> Unit)?,
        bars: @Composable () -> Unit,
        endReached: () -> Unit,
    ) {
        val config = state.config
        val styles = ListPickerDefaults.textStyles()
        val fieldModifier = if (config.testTag != null) modifier.testTag(config.testTag) else modifier
        Column(
            fieldModifier.fillMaxWidth().clickable(enabled = config.enabled) { state.openRequest = Unit }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(if (config.isRequired) "${config.label}*" else config.label, style = styles.labelStyle, color = colors.labelColor)
            if (config.displayValue.isNotEmpty()) {
                Text(config.displayValue, style = styles.bodyStyle, color = colors.filledValueColor)
            } else {
                Text(config.placeholder.orEmpty(), style = styles.bodyStyle, color = colors.placeholderColor)
            }
            config.errorText?.let { Text(it, style = styles.errorStyle, color = colors.errorColor) }
                ?: config.supportingText?.let { Text(it, style = styles.supportingStyle, color = colors.supportingTextColor) }
        }
        if (!state.open.value) return
        Dialog(onDismissRequest = { toggle(state) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize(), color = colors.backgroundColor().value) {
                val scroll = rememberScrollState()
                val onEndReached by rememberUpdatedState(endReached)
                LaunchedEffect(scroll, items.size) {
                    snapshotFlow { scroll.value >= scroll.maxValue }.first { it }
                    onEndReached()
                }
                // The bars' first root goes on top, the others at the bottom, the rows between them.
                Layout({
                    bars()
                    Column(Modifier.verticalScroll(scroll)) {
                        if (items.isEmpty()) emptyContent?.invoke() ?: config.emptyText?.let { Text(it, Modifier.padding(16.dp)) }
                        items.forEach { item ->
                            key(item.key) {
                                PickerRow(item, item.key in config.selectedKeys, config, colors) {
                                    onSelect(
                                        if (config.isSingleSelect) listOf(item)
                                        else items.filter { (it.key in config.selectedKeys) != (it.key == item.key) }
                                    )
                                }
                                if (config.showDivider) HorizontalDivider()
                            }
                        }
                    }
                }) { measurables, constraints ->
                    val width = constraints.maxWidth
                    val bars = measurables.dropLast(1).map { it.measure(Constraints(minWidth = width, maxWidth = width)) }
                    val rowsHeight = (constraints.maxHeight - bars.sumOf { it.height }).coerceAtLeast(0)
                    val rows = measurables.last().measure(Constraints.fixed(width, rowsHeight))
                    layout(width, constraints.maxHeight) {
                        var y = bars.firstOrNull()?.height ?: 0
                        bars.firstOrNull()?.placeRelative(0, 0)
                        rows.placeRelative(0, y)
                        y += rows.height
                        bars.drop(1).forEach {
                            it.placeRelative(0, y)
                            y += it.height
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun PickerRow(item: PickerItem, selected: Boolean, config: FioriPickerList2FieldConfiguration, colors: ListPickerColors, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().heightIn(min = config.itemLayout.minHeight.dp)
                .background(if (selected) colors.selectedItemBackgroundColor else colors.itemBackgroundColor)
                .selectable(selected, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (config.isSingleSelect) RadioButton(selected, null) else Checkbox(selected, null)
            Text(
                item.title?.toString().orEmpty(), Modifier.padding(start = 16.dp), color = colors.titleColor,
                maxLines = config.primaryLine.maxLines, fontWeight = if (config.primaryLine.bold) FontWeight.Bold else null,
            )
        }
    }

    /** The picker's footer button showing [text]: runs [onClick], then closes the picker. */
    @Composable
    fun FooterButton(
        modifier: Modifier?,
        state: KeyedListPickerState,
        text: String,
        colors: FioriButtonColors?,
        styles: FioriButtonStyles?,
        enabled: Boolean?,
        onClick: () -> Unit,
    ) {
        FioriFilledButton(
            modifier ?: Modifier.fillMaxWidth().padding(16.dp), ButtonConfig(text), enabled ?: true,
            colors ?: filledButtonColors(), styles ?: textButtonStyles(),
        ) {
            onClick()
            state.openRequest = null
            state.open.value = false
        }
    }
}
