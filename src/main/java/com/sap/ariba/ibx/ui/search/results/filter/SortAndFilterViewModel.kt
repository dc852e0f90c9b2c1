package com.sap.ariba.ibx.ui.search.results.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.utils.sampleWith
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class SortAndFilterViewModel(
    val state: SortManagerImpl,
    private val facetHandler: FacetManagerImpl,
    savedStateHandle: SavedStateHandle,
) : SortAndFilterBaseViewModel() {

    override val sortOptions = state.sortOptions
    override val selectedSort = state.currentSort

    override val selectedFacets = facetHandler.visibleList
    /** The applied refinements, counted (the results screen's filter button shows the number). */
    val refinementsState = RefinementsState(facetHandler.pendingIds.map { it.size }.sampleWith(viewModelScope, 0))

    /** The refinements under the sort and filter screen's names (see [RefinementState]). */
    val refinementState = RefinementState(facetHandler.selectedIds, facetHandler.pendingIds, facetHandler.expandedIds, facetHandler.refinementList)
    /**
     * True while the sort or the facets differ. It starts as false.
     */
    override val sortAndFacetChangedFlow = state.isChangedFlow
        .combine(facetHandler.isChangedFlow) { isSortChanged, isFacetChanged -> isSortChanged || isFacetChanged }
        .sampleWith(viewModelScope, false)

    override fun getFacetManager(): FacetManager = facetHandler

    /** Whether the sort or the refinements changed, as the sort and filter screen reads it (`uiState.isChangedFlow`). */
    val uiState = SortAndFilterChanges(sortAndFacetChangedFlow)

    /** Asks the results screen to search again ([refresh] true) or not when it comes back. */
    fun refreshResults(refresh: Boolean) = setRefreshSearchResults(refresh)
    override fun getSortManager(): SortManager = state

    init {
        // Facet observation starts before restoring, so restored selections reach the observer.
        facetHandler.observeSelectedFacets(viewModelScope)
        // Restores only when the saved state holds a "data" entry. Otherwise the managers keep
        // their values.
        savedStateHandle.get<SortAndFilterState>("data")?.let(::restoreState)
    }

}
