/*
 * Concrete view model that hands the injected managers to the base class. On creation it starts
 * facet observation in viewModelScope, then restores any state saved under the "data" key, the
 * same key fromBundle reads.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class SortAndFilterViewModel2(private val sortManager : SortManagerImpl,
    private val facetManager: FacetManagerImpl,
    savedStateHandle: SavedStateHandle)
    : SortAndFilterBaseViewModel() {

    override fun getFacetManager() = facetManager
    override fun getSortManager() = sortManager


    val facetsFlow = facetManager.visibleList
    init  {
        facetManager.observeSelectedFacets(viewModelScope)
        savedStateHandle.get<SortAndFilterState>("data")?.apply { restoreState(this) }
    }


}
