package com.sap.ariba.ibx.ui.search.results.filter

import com.sap.ariba.ibx.data.dto.filter.SortOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Compares by equality, so an equal but distinct option does not count as changed.
 */
fun SortOption.isChanged(initialSelectedSortOption : SortOption) : Boolean {
    return this != initialSelectedSortOption
}

/** Emits whether the applied sort [current] differs from [selected] (SortManagerImpl.isChangedFlow). */
fun sortChangedFlow(current: Flow<SortOption>, selected: Flow<SortOption>): Flow<Boolean> =
    current.combine(selected) { currentSort, selectedSort -> currentSort.isChanged(selectedSort) }
