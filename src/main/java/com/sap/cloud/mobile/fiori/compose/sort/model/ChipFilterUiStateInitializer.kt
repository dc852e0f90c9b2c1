/*
 * Builds a ListPickerFilterUiState when invoked as a no-argument lambda. It uses the fixed string
 * "Status", the filter-criteria and draft lists, the chip controller and the filter groups it was
 * given.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.appcompat.widget.m1_2
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Lambda that creates the ListPickerFilterUiState
 *
 */
internal class ChipFilterUiStateInitializer(
    private val filterCriteriaState: SnapshotStateList<FioriFilterChipData>,
    private val draftFilterCriteriaState: SnapshotStateList<FioriFilterChipData>,
    private val chipController: m1_2,
    private val filters: List<FilterGroup>
): () -> ListPickerFilterUiState {

    /**
     * Each call creates a new ListPickerFilterUiState from the same held arguments, passed in
     * constructor order.
     */
    override fun invoke(): ListPickerFilterUiState =
        ListPickerFilterUiState(
            "Status",
            filterCriteriaState,
            draftFilterCriteriaState,
            chipController,
            filters,
        )
}
