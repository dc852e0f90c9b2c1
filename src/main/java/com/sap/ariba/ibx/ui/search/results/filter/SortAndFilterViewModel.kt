package com.sap.ariba.ibx.ui.search.results.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.utils.sampleWith
import kotlinx.coroutines.flow.combine

class SortAndFilterViewModel(
    val state: SortManagerImpl,
    private val facetHandler: FacetManagerImpl,
    savedStateHandle: SavedStateHandle,
) : SortAndFilterBaseViewModel() {

    override val sortOptions = state.sortOptions
    override val selectedSort = state.currentSort

    override val selectedFacets = facetHandler.visibleList
    /**
     * True while the sort or the facets differ. It starts as false.
     */
    override val sortAndFacetChangedFlow = state.isChangedFlow
        .combine(facetHandler.isChangedFlow) { isSortChanged, isFacetChanged -> isSortChanged || isFacetChanged }
        .sampleWith(viewModelScope, false)

    override fun getFacetManager(): FacetManager = facetHandler
    override fun getSortManager(): SortManager = state

    init {
        // Facet observation starts before restoring, so restored selections reach the observer.
        facetHandler.observeSelectedFacets(viewModelScope)
        // Restores only when the saved state holds a "data" entry. Otherwise the managers keep
        // their values.
        savedStateHandle.get<SortAndFilterState>("data")?.let(::restoreState)
    }

}
