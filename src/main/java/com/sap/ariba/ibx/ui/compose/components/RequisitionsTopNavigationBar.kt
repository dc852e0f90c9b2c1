package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.chip.ui.FioriChip
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup
import model.ChipInfo

/**
 * The requisition tabs as a row of chips of which one is selected; a tapped chip becomes the
 * selected tab, and the group (its selectedChip) is handed to [onActionSelected].
 */
@Composable
fun RequisitionsTopNavigationBar(chipList: MutableList<ChipInfo>, onActionSelected: (SingleSelectChipGroup) -> Unit) {
    val group = remember(chipList) { SingleSelectChipGroup(chipList) }
    FioriChip(group, onActionSelected, Modifier.padding(vertical = 8.dp))
}
