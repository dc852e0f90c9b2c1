package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import model.ChipInfo

/**
 * The chip groups under the short names the app's pickers call them by: [j] a group's chips kept
 * across compositions, [d] the single-selection group reporting the id of its selected chip.
 */
object e_2 {
    @Composable
    fun j(chips: List<ChipInfo>): SnapshotStateList<ChipInfo> = rememberSaveableStateChipDataList(chips.toMutableList())

    /** A null [style], [itemSpacing] takes the group's default. */
    @Composable
    fun d(
        group: SingleSelectChipGroup,
        onSelected: (Int) -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        showSelectedIndicator: Boolean,
        label: String?,
        icon: FioriIcon?,
        style: ChipStyle?,
        itemSpacing: Dp?,
        padding: PaddingValues,
    ) {
        val chipStyle = style ?: FioriChipDefaults.style()
        SingleClickChipGroup(
            group, { onSelected(it.selectedChip?.id ?: 0) }, modifier, showSelectedIndicator, enabled, label, icon,
            chipStyle, itemSpacing ?: chipStyle.chipSpacing, padding,
        )
    }
}
