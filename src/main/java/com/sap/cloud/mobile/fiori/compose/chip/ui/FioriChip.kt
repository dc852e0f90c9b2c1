package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import model.ChipInfo
import typography.TypeOptions

/** The width an icon of a chip takes. */
val ChipIconWidth = 16.dp

/**
 * A chip group in which any number of chips can be selected: a changed chip replaces the chip with
 * its id, and becomes the group's [selectedChip].
 */
class ChipListState(items: List<ChipInfo>) : ChipGroup2(items) {
    override fun select(chip: ChipInfo) {
        val chips = chips as MutableList<ChipInfo>
        val index = chips.indexOfFirst { it.id == chip.id }
        if (index > -1) {
            chips[index] = chip
        }
        selectedChip = chip
    }
}

/** The colours of a chip group. */
@Immutable
class ChipColors(
    val containerColor: Color,
    val selectedContainerColor: Color,
    val labelColor: Color,
    val selectedLabelColor: Color,
    val iconColor: Color,
    val selectedIconColor: Color,
    val groupLabelColor: Color,
    val helperTextColor: Color,
    val focusBorderColor: Color,
)

/** The sizes of a chip group: chip height and corners, the icon area, and the space between chips. */
@Immutable
class ChipStyle(
    val chipHeight: Dp,
    val cornerRadius: Dp,
    val iconAreaWidth: Dp,
    val iconSpacing: Dp,
    val iconSize: Dp,
    val chipSpacing: Dp,
    val contentPadding: Dp,
)

/** The default colours, text styles and sizes of the chips, from the current Fiori theme. */
object FioriChipDefaults {
    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        selectedContainerColor: Color = FioriTheme.attributes().selectedContainerColor,
        labelColor: Color = FioriTheme.attributes().primaryLabel,
        selectedLabelColor: Color = FioriTheme.attributes().selectedContentColor,
        iconColor: Color = FioriTheme.attributes().iconTint,
        selectedIconColor: Color = FioriTheme.attributes().selectedContentColor,
        groupLabelColor: Color = FioriTheme.attributes().secondaryLabel,
        helperTextColor: Color = FioriTheme.attributes().secondaryLabel,
        focusBorderColor: Color = FioriTheme.attributes().focusBorderColor,
    ) = ChipColors(
        containerColor, selectedContainerColor, labelColor, selectedLabelColor, iconColor, selectedIconColor,
        groupLabelColor, helperTextColor, focusBorderColor,
    )

    @Composable
    fun typography() = TypeOptions(
        FioriTheme.attributes().labelLarge,
        FioriTheme.attributes().subheadline,
        FioriTheme.attributes().caption,
    )

    fun style(
        chipHeight: Dp = 32.dp,
        cornerRadius: Dp = 8.dp,
        iconAreaWidth: Dp = 24.dp,
        iconSpacing: Dp = 0.dp,
        iconSize: Dp = ChipIconWidth,
        chipSpacing: Dp = 8.dp,
        contentPadding: Dp = 16.dp,
    ) = ChipStyle(chipHeight, cornerRadius, iconAreaWidth, iconSpacing, iconSize, chipSpacing, contentPadding)
}

/**
 * The chips of a group in which one chip at most is selected; tapping a chip selects it (and
 * deselects the one selected before), tapping the selected chip deselects it.
 */
@Composable
fun FioriChip(
    chipGroup: SingleSelectChipGroup,
    onChipChange: (SingleSelectChipGroup) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    helperText: String? = null,
    colors: ChipColors = FioriChipDefaults.colors(),
    typography: TypeOptions = FioriChipDefaults.typography(),
    chipStyle: ChipStyle = FioriChipDefaults.style(),
) {
    FioriChipGroupContent(modifier, label, helperText, colors, typography, chipStyle) {
        CoreFioriChip(chipGroup, { onChipChange(it as SingleSelectChipGroup) }, true, enabled, colors, typography, chipStyle)
    }
}

/** The chips of a group in which any number of chips can be selected. */
@Composable
fun FioriChip(
    chipGroup: ChipListState,
    onChipChange: (ChipListState) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    helperText: String? = null,
    colors: ChipColors = FioriChipDefaults.colors(),
    typography: TypeOptions = FioriChipDefaults.typography(),
    chipStyle: ChipStyle = FioriChipDefaults.style(),
) {
    FioriChipGroupContent(modifier, label, helperText, colors, typography, chipStyle) {
        CoreFioriChip(chipGroup, FioriChipSingleRelay(onChipChange), false, enabled, colors, typography, chipStyle)
    }
}

@Composable
private fun FioriChipGroupContent(
    modifier: Modifier,
    label: String?,
    helperText: String?,
    colors: ChipColors,
    typography: TypeOptions,
    chipStyle: ChipStyle,
    chips: @Composable () -> Unit,
) {
    Column(modifier) {
        label?.let { FioriChipLabel(it, colors, typography, chipStyle) }
        chips()
        helperText?.let { FioriChipHelper(it, colors, typography, chipStyle) }
    }
}

/** The label above a chip group. */
@Composable
internal fun FioriChipLabel(label: String, colors: ChipColors, typography: TypeOptions, chipStyle: ChipStyle) {
    Text(
        label,
        Modifier.padding(start = chipStyle.contentPadding, end = chipStyle.contentPadding, bottom = 8.dp),
        color = colors.groupLabelColor,
        style = typography.groupLabelStyle,
    )
}

/** The helper text below a chip group. */
@Composable
internal fun FioriChipHelper(text: String, colors: ChipColors, typography: TypeOptions, chipStyle: ChipStyle) {
    Text(
        text,
        Modifier.padding(start = chipStyle.contentPadding, end = chipStyle.contentPadding, top = 4.dp),
        color = colors.helperTextColor,
        style = typography.helperTextStyle,
    )
}

/**
 * The chips of [chipGroup] in a row that scrolls sideways. A tapped chip is copied with its new
 * selected state, put in the group by the group's rule, and the group is reported.
 */
@Composable
internal fun CoreFioriChip(
    chipGroup: ChipGroupStates,
    onChipChange: (ChipGroupStates) -> Unit,
    singleSelect: Boolean,
    enabled: Boolean,
    colors: ChipColors,
    typography: TypeOptions,
    chipStyle: ChipStyle,
    showSelectedIndicator: Boolean = true,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(chipStyle.chipSpacing),
        contentPadding = PaddingValues(horizontal = chipStyle.contentPadding),
    ) {
        itemsIndexed(chipGroup.chipData) { _, chipData ->
            CoreChip(
                singleSelect, chipData.selected, chipData.label, chipData.description ?: chipData.label,
                CoreFioriChipRowToggle(chipGroup, chipData, onChipChange), enabled, colors, typography, chipStyle,
                chipData.icon, showSelectedIndicator,
            )
        }
    }
}

/**
 * One chip: its label, and its icon, or a check mark while it is selected and has no icon. It says
 * [description], and is a radio button in a single-select group, a check box otherwise.
 */
@Composable
internal fun CoreChip(
    singleSelect: Boolean,
    selected: Boolean,
    label: String,
    description: String,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    colors: ChipColors,
    typography: TypeOptions,
    chipStyle: ChipStyle,
    icon: FioriIcon?,
    showSelectedIndicator: Boolean = true,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(chipStyle.cornerRadius)
    Box(
        Modifier
            .height(chipStyle.chipHeight + 1.dp)
            .border(if (focused) 2.dp else 0.dp, if (focused) colors.focusBorderColor else Color.Transparent, shape)
    ) {
        FilterChip(
            selected = selected,
            onClick = { onCheckedChange(!selected) },
            label = { Text(label, color = if (selected) colors.selectedLabelColor else colors.labelColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = typography.labelStyle) },
            modifier = Modifier.height(chipStyle.chipHeight).semantics {
                contentDescription = description
                role = if (singleSelect) Role.RadioButton else Role.Checkbox
            },
            enabled = enabled,
            leadingIcon = if (icon != null || (selected && showSelectedIndicator)) {
                {
                    val tint = if (selected) colors.selectedIconColor else colors.iconColor
                    Spacer(Modifier.width(chipStyle.iconSpacing))
                    if (icon != null) {
                        Icon(iconPainter(icon), icon.contentDescription, Modifier.size(chipStyle.iconSize), tint)
                    } else {
                        Icon(Icons.Filled.Check, null, Modifier.size(chipStyle.iconSize), tint)
                    }
                    Spacer(Modifier.width(chipStyle.iconAreaWidth - ChipIconWidth))
                }
            } else null,
            shape = shape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = colors.containerColor,
                selectedContainerColor = colors.selectedContainerColor,
            ),
            interactionSource = interactionSource,
        )
    }
}

/**
 * The chips of a chip group, kept across recomposition and saved with the screen's state. Changes to
 * the list (a chip copied with another selection) recompose its readers.
 */
@Composable
fun rememberSaveableStateChipDataList(chipList: MutableList<ChipInfo>): SnapshotStateList<ChipInfo> {
    val saver = RememberChipListSaveableSaver()
    val restorer = RememberChipListRestorer()
    return rememberSaveable(
        saver = listSaver(save = { saver(this, it) as List<ChipInfo> }, restore = { restorer(it) }),
        init = RememberChipListFactory(ArrayList(chipList)),
    )
}
