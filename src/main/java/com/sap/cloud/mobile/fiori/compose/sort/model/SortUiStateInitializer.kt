/*
 * Builds a SortUiState when invoked as a no-argument lambda. It uses the sort-criteria and draft
 * lists, the current sort option (which may be null) and the available options.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Lambda that creates the SortUiState
 *
 */
internal class SortUiStateInitializer(
    private val sortCriteriaState: SnapshotStateList<FioriFilterChipData>,
    private val draftSortCriteriaState: SnapshotStateList<FioriFilterChipData>,
    private val sortCriteria: SortOption?,
    private val sortOptions: List<SortOption>
) : () -> SortUiState {

    /**
     * Each call creates a new SortUiState from the same held arguments, passed in constructor
     * order.
     */
    override fun invoke(): SortUiState =
        SortUiState(
            sortCriteriaState,
            draftSortCriteriaState,
            sortCriteria,
            sortOptions
        )
}
