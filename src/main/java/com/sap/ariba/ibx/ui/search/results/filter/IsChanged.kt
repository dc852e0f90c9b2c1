package com.sap.ariba.ibx.ui.search.results.filter

import com.sap.ariba.ibx.data.dto.filter.SortOption

/**
 * Compares by reference, so an equal but distinct option counts as changed.
 */
fun SortOption.isChanged(initialSelectedSortOption : SortOption) : Boolean {
    return this !== initialSelectedSortOption
}
