package com.sap.ariba.ibx.ui.search.results.filter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.sap.ariba.ibx.data.dto.filter.FacetType

/** The refinements applied to the search results: how many (the results screen's filter button shows the number). */
class RefinementsState(val appliedRefinementsCount: StateFlow<Int>)

/**
 * The facet manager's refinement flows under the sort and filter screen's names: the refinements being chosen
 * (selectedIds, which the refinement screen edits and the shown facets mark), the applied ones (pendingIds), the ones
 * applied before (expandedIds, what a failed search rolls back to) and the chosen facets (refinementList).
 */
class RefinementState(
    val pendingRefinements: MutableStateFlow<Set<SelectedRefinement>>,
    val appliedRefinements: MutableStateFlow<Set<SelectedRefinement>>,
    val previousRefinements: MutableStateFlow<Set<SelectedRefinement>>,
    val selectedRefinements: MutableStateFlow<List<FacetType>>,
)

/** Whether the sort or the refinements differ from the applied ones. */
class SortAndFilterChanges(val isChangedFlow: StateFlow<Boolean>)
