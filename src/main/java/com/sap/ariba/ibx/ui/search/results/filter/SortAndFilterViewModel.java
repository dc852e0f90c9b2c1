/*
 * View model for the sort and filter screen that exposes the two managers' state. selectedSort is
 * the sort manager's currentSort flow itself, and selectedFacets is the facet manager's
 * refinementList. The constructor also starts the facet manager's visibleList updates in this view
 * model's scope.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import androidx.lifecycle.k_2;

import com.sap.ariba.ibx.utils.FlowExtensionsKt;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.L_2;

public final class SortAndFilterViewModel extends SortAndFilterBaseViewModel {
    public final FacetManagerImpl facetManager;
    public final A_2 refinementsState;
    public final L_2 selectedFacets;
    public final L_2 selectedSort;
    public final SortManagerImpl sortManager;

    public SortAndFilterViewModel(SortManagerImpl sortManagerImpl, FacetManagerImpl facet_manager_Impl) {
        this.sortManager = sortManagerImpl;
        this.facetManager = facet_manager_Impl;
        this.selectedSort = sortManagerImpl.currentSort;
        this.selectedFacets = facet_manager_Impl.refinementList;
        // This reads this.selectedFacets, so it must come after that field is assigned; placed
        // earlier, it would receive null.
        this.refinementsState = FlowExtensionsKt.sampleWith(new androidx.work.impl.workers.a_2(this.selectedFacets, 4), k_2.l(this), 0);
        facet_manager_Impl.observeSelectedFacets(k_2.l(this));
    }

    @Override 
    public final FacetManager getFacetManager() {
        return this.facetManager;
    }

    @Override 
    public final SortManager getSortManager() {
        return this.sortManager;
    }
}
