/*
 * Holds the state handling shared by the sort and filter screens, using the flows of a sort
 * manager and a facet manager that each subclass supplies. The exposed flows, restoreState and
 * buildState all cast these managers to SortManagerImpl and FacetManagerImpl, so any other
 * implementation throws ClassCastException. restoreState and buildState map the same manager flows
 * to and from a parcelable SortAndFilterState, and a private refresh flag is saved and restored
 * with them.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import androidx.lifecycle.ViewModel
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow

abstract class SortAndFilterBaseViewModel : ViewModel () {
    abstract fun getSortManager() : SortManager
    abstract fun getFacetManager() : FacetManager

    /** The sort options, the chosen sort and the shown facets, as the filter screens read them. */
    open val sortOptions: StateFlow<List<SortOption>> get() = (getSortManager() as SortManagerImpl).sortOptions
    open val selectedSort: StateFlow<SortOption> get() = (getSortManager() as SortManagerImpl).currentSort
    open val selectedFacets: StateFlow<List<FacetType>> get() = (getFacetManager() as FacetManagerImpl).visibleList

    /** True while the sort or the facets differ from what was applied. */
    open val sortAndFacetChangedFlow: Flow<Boolean>
        get() = (getSortManager() as SortManagerImpl).isChangedFlow
            .combine((getFacetManager() as FacetManagerImpl).isChangedFlow) { sort, facets -> sort || facets }

    /**
     * Written only by restoreState and setRefreshSearchResults; readers get the read-only
     * refreshFlowView.
     */
    private val refreshFlow = MutableStateFlow(false)
    val refreshFlowView: StateFlow<Boolean> = refreshFlow

    fun restoreState(sortAndFilterState: SortAndFilterState) {
        getSortManager().apply {
            with(this as SortManagerImpl) {
                with(sortAndFilterState.sortManagerState) {
                    // The inner with receivers resolve first, so sortOptions and selectedSort here
                    // are the manager's mutable flows, not the view model's read-only properties
                    // of the same names. Note that selectedSortOption goes to currentSort.
                    sortOptions.value = this.availableSortOptions
                    currentSort.value = this.selectedSortOption
                    selectedSort.value = this.previouslySelectedSortOption
                    pendingSort.value = this.rollbackSortOption

                }
            }
        }

        getFacetManager().apply {
            with(this as FacetManagerImpl) {
                with(sortAndFilterState.facetManagerState) {
                    facetList.value = this.availableFacets
                    visibleList.value = this.facets
                    refinementList.value = this.selectedFacets
                    selectedIds.value = this.selectedRefinementNames
                    pendingIds.value = this.previouslySelectedRefinementNames
                    expandedIds.value = this.rollbackRefinementNames
                }
            }
        }
        refreshFlow.value = sortAndFilterState.refreshSearchResults
    }

    fun buildState() : SortAndFilterState {
        // Reads the flows that restoreState writes, in the matching constructor positions, so
        // restoring a built state gives back the same sort values.
        val sortState = with(getSortManager() as SortManagerImpl) {
            SortManagerState(this.sortOptions.value,this.currentSort.value,this.selectedSort.value,
                this.pendingSort.value)
        }

        val facetState = with(getFacetManager() as FacetManagerImpl) {
            FacetManagerState(
                this.facetList.value,this.visibleList.value,
                this.refinementList.value,this.selectedIds.value,this.pendingIds.value,
                this.expandedIds.value)
        }

        return SortAndFilterState(sortState,facetState,refreshFlow.value)
    }

    fun setRefreshSearchResults(value:Boolean) {
        refreshFlow.value = value
    }


}
