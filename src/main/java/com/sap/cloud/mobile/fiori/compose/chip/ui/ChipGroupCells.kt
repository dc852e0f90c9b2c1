/*
 * Draws a labelled chip group cell for the sort/filter dialog. The public composables differ only
 * in the group type they accept; each passes a single-select flag to the private ChipGroupCell,
 * which draws an optional icon-and-label header and then the chip row. The reported group is cast
 * back to the caller's type, so a group of another type would throw ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A chip cell of the sort/filter dialog in which any number of chips can be selected: its [label]
 * with [icon] above the chips; a tapped chip changes in [state] (its list) and the group is reported.
 */
@Composable
fun ChipGroup2(
    state: ChipListState,
    onChipsChange: (ChipListState) -> Unit,
    modifier: Modifier = Modifier,
    showSelectedIndicator: Boolean = true,
    enabled: Boolean = true,
    label: String? = null,
    icon: FioriIcon? = null,
    style: ChipStyle = FioriChipDefaults.style(),
    itemSpacing: Dp = style.chipSpacing,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // False marks the group as multi-select, so each chip acts as a check box.
    ChipGroupCell(state, { onChipsChange(it as ChipListState) }, false, modifier, showSelectedIndicator, enabled, label, icon, style, itemSpacing, padding)
}

/** A chip cell of the sort/filter dialog in which one chip at most is selected. */
@Composable
fun SingleClickChipGroup(
    state: SingleSelectChipGroup,
    onChipsChange: (SingleSelectChipGroup) -> Unit,
    modifier: Modifier = Modifier,
    showSelectedIndicator: Boolean = true,
    enabled: Boolean = true,
    label: String? = null,
    icon: FioriIcon? = null,
    style: ChipStyle = FioriChipDefaults.style(),
    itemSpacing: Dp = style.chipSpacing,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // True marks the group as single-select, so each chip acts as a radio button.
    ChipGroupCell(state, { onChipsChange(it as SingleSelectChipGroup) }, true, modifier, showSelectedIndicator, enabled, label, icon, style, itemSpacing, padding)
}

/** The sort cell of the sort/filter dialog: a single-select chip group under its label. */
@Composable
fun FioriChipGrouped(
    group: SingleSelectChipGroup,
    onSelectionChanged: (SingleSelectChipGroup) -> Unit,
    showSelectedIndicator: Boolean,
    enabled: Boolean,
    chipLabel: String?,
    icon: FioriIcon?,
    style: ChipStyle,
    itemSpacing: Dp,
    padding: PaddingValues,
) {
    // Arguments are positional in SingleClickChipGroup's order, and a plain Modifier is passed
    // because this entry takes none.
    SingleClickChipGroup(group, onSelectionChanged, Modifier, showSelectedIndicator, enabled, chipLabel, icon, style, itemSpacing, padding)
}

@Composable
private fun ChipGroupCell(
    state: ChipGroupStates,
    onChange: (ChipGroupStates) -> Unit,
    singleSelect: Boolean,
    modifier: Modifier,
    showSelectedIndicator: Boolean,
    enabled: Boolean,
    label: String?,
    icon: FioriIcon?,
    style: ChipStyle,
    itemSpacing: Dp,
    padding: PaddingValues,
) {
    // Colours and text styles are always the theme defaults; only sizes come from the caller.
    val colors = FioriChipDefaults.colors()
    val typography = FioriChipDefaults.typography()
    // Copies style but replaces chipSpacing with itemSpacing, whose default is style.chipSpacing;
    // passing 4.dp puts chips 4 dp apart and leaves the other sizes unchanged.
    val chipStyle = ChipStyle(
        style.chipHeight, style.cornerRadius, style.iconAreaWidth, style.iconSpacing, style.iconSize, itemSpacing,
        style.contentPadding,
    )
    // The padding wraps both the header and the chip row.
    Column(modifier.padding(padding)) {
        // An empty label with no icon skips the header; an empty label with an icon still draws
        // the row.
        if (!label.isNullOrEmpty() || icon != null) {
            // The header's sides use the chips' contentPadding, so the label lines up with the
            // first chip.
            Row(Modifier.padding(start = chipStyle.contentPadding, end = chipStyle.contentPadding, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The 4 dp end padding falls inside the icon's size, so a 16 dp icon draws in 12
                // dp.
                icon?.let { Icon(iconPainter(it), it.contentDescription, Modifier.size(chipStyle.iconSize).padding(end = 4.dp), colors.groupLabelColor) }
                label?.let { Text(it, color = colors.groupLabelColor, style = typography.groupLabelStyle) }
            }
        }
        // The singleSelect flag decides each chip's role.
        CoreFioriChip(state, onChange, singleSelect, enabled, colors, typography, chipStyle, showSelectedIndicator)
    }
}
