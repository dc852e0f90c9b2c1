/*
 * Holds the filter screen's facet state as flows: three sets of selected refinements, three facet
 * lists and a derived change flag. Every state flow starts empty. isChangedFlow is computed from
 * selectedIds and pendingIds only, so changes to the other flows do not feed it.
 * observeSelectedFacets hands visibleList to a helper as the collector that the helper writes
 * into.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import com.sap.ariba.ibx.data.dto.filter.FacetType;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FacetManagerImpl implements FacetManager {
    public final MutableStateFlow<Set<SelectedRefinement>> expandedIds;
    public final MutableStateFlow<List<FacetType>> facetList;
    public final Flow<Boolean> isChangedFlow;
    public final MutableStateFlow<Set<SelectedRefinement>> pendingIds;
    public final MutableStateFlow<List<FacetType>> refinementList;
    public final MutableStateFlow<Set<SelectedRefinement>> selectedIds;
    public final MutableStateFlow<List<FacetType>> visibleList;

    public FacetManagerImpl() {
        // One shared empty set seeds all three set flows; Kotlin's EmptySet is read-only, so
        // sharing it lets no write pass from one flow to another.
        Set<SelectedRefinement> empty_set = (Set<SelectedRefinement>) (Set<?>) EmptySet.INSTANCE;
        MutableStateFlow<Set<SelectedRefinement>> SelectedFacets = StateFlowKt.MutableStateFlow(empty_set);
        this.selectedIds = SelectedFacets;
        MutableStateFlow<Set<SelectedRefinement>> PendingFacetIds = StateFlowKt.MutableStateFlow(empty_set);
        this.pendingIds = PendingFacetIds;
        MutableStateFlow<Set<SelectedRefinement>> CollapsedFacetIds = StateFlowKt.MutableStateFlow(empty_set);
        this.expandedIds = CollapsedFacetIds;
        List<FacetType> empty_list = (List<FacetType>) (List<?>) EmptyList.INSTANCE;
        this.facetList = StateFlowKt.MutableStateFlow(empty_list);
        this.refinementList = StateFlowKt.MutableStateFlow(empty_list);
        this.visibleList = StateFlowKt.MutableStateFlow(empty_list);
        this.isChangedFlow = IsChangedFlowTransformKt.isChangedFlowTransform(SelectedFacets, PendingFacetIds);
    }

    /** Keeps visibleList in step with the facets and the selected refinements while the scope lives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void observeSelectedFacets(CoroutineScope viewModelCoroutineScope) {
        // The cast works because a MutableStateFlow is also a FlowCollector, so each value the
        // helper emits becomes visibleList's current value.
        ObserveSelectedFacetsKt.observeSelectedFacets(this, viewModelCoroutineScope, (FlowCollector) visibleList);
    }
}
