/*
 * Renders the scrollable body of the sort and filter dialog from one SortFilterState. It shows an
 * optional single-select chip group built from the draft sort criteria with a divider under it,
 * then the filter section. The chips report to a callback that ignores changes, while onApply
 * passes straight through to filterBody.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_common.ChipGroupDefaults
import com.sap.cloud.mobile.fiori.compose.chip.ui.FioriChipGrouped
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriDivider as divider
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

internal class FioriSortFilterDialogBody(
    private val state: SortFilterState,
    private val onApply: (SortFilterCriteria) -> Unit,
) {
    @Composable
    fun Content() {
        val scrollState = rememberScrollState()
        // verticalScroll with a remembered scroll state keeps the scroll position across
        // recompositions, so a long filter section stays reachable.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            val sortCellUiState = state.sortCellUiState
            // When the draft sort criteria are empty, both the chip group and its divider are
            // skipped, and only the filter section is shown.
            if (sortCellUiState.draftSortCriteria.isNotEmpty()) {
                val sortIcon = sortCellUiState.sortIcon
                // Selection changes go to ChipSelectionNoOp, so this body does nothing in response
                // to a chip tap.
                FioriChipGrouped(
                    group = SingleSelectChipGroup(sortCellUiState.draftSortCriteria),
                    onSelectionChanged = ChipSelectionNoOp,
                    showSelectedIndicator = sortIcon.a,
                    enabled = true,
                    chipLabel = sortIcon.c as String, icon = sortIcon.d as FioriIcon,
                    style = ChipGroupDefaults.chipStyle(),
                    itemSpacing = ChipGroupDefaults.chipSpacing(),
                    padding = ChipGroupDefaults.groupPadding(vertical = 6.dp, horizontal = 6.dp),
                )
                divider()
            }
            // filterBody gets the same state and onApply and is composed after the sort section,
            // whether or not that section was shown.
            filterBody(
                state = state,
                onApply = onApply,
            )
        }
    }
}
