package com.sap.ariba.ibx.ui.search.results.filter;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.L_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.w_2;
import kotlinx.coroutines.x;

public final class FacetManagerImpl implements FacetManager {
    public final L_2 expandedIds;
    public final L_2 facetList;
    public final w_2 isChangedFlow;
    public final L_2 pendingIds;
    public final L_2 refinementList;
    public final L_2 selectedIds;
    public final L_2 visibleList;

    /**
     * All seven holders start empty: the id sets with EmptySet, and the lists with EmptyList.
     */
    public FacetManagerImpl() {
        EmptySet empty_set = EmptySet.INSTANCE;
        L_2 SelectedFacets = g_2.c(empty_set);
        this.selectedIds = SelectedFacets;
        L_2 PendingFacetIds = g_2.c(empty_set);
        this.pendingIds = PendingFacetIds;
        L_2 CollapsedFacetIds = g_2.c(empty_set);
        this.expandedIds = CollapsedFacetIds;
        EmptyList empty_list = EmptyList.INSTANCE;
        this.facetList = g_2.c(empty_list);
        this.refinementList = g_2.c(empty_list);
        this.visibleList = g_2.c(empty_list);
        // isChangedFlow is built from selectedIds and pendingIds only. expandedIds and the three
        // lists do not feed it.
        this.isChangedFlow = new w_2(SelectedFacets, PendingFacetIds, new FacetManagerImpl$isChangedFlow$1(3, null));
    }

    /**
     * SortAndFilterViewModel calls this once, from its constructor, with its own scope.
     */
    public final void observeSelectedFacets(j1.a_2 viewModelCoroutineScope) {
        x.z(viewModelCoroutineScope, null, null, new FacetManagerImpl$observeSelectedFacets$1(this, null), 3);
    }
}
