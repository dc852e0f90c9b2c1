package com.sap.ariba.ibx.ui.search.results.filter

import com.sap.ariba.ibx.data.dto.filter.FacetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Keeps the facets' refinement selection in sync with the selected refinements.
internal fun FacetManagerImpl.observeSelectedFacets(
    scope: CoroutineScope,
    collector: FlowCollector<List<FacetType>>
) {
    // Collection runs until the scope is cancelled. Each call starts another collector.
    scope.launch {
        observeSelectedFacetsTransform().collect(collector)
    }
}
