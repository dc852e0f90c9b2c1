/*
 * Wraps the constructor values in a new SortFilterState on each invocation of this
 * StateInitializer.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class SortFilterStateProvider(private val sortOptions: SortUiState, private val selectedIndex: Int, private val sortDirection: Int, private val sortItems: List<SortFilterItem>) : ActionCallback {
    /**
     * The arguments are passed in the same order they were captured: sort options, selected index,
     * direction, then the filter items.
     */
    override fun invoke(): Any = SortFilterState(sortOptions, selectedIndex, sortDirection, sortItems)
}
