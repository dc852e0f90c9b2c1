/*
 * Marks each facet's refinements selected when their facet and refinement names are in the
 * selected set, and recomputes whenever either flow changes.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import com.sap.ariba.ibx.data.dto.filter.FacetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal fun FacetManagerImpl.observeSelectedFacetsTransform(): Flow<List<FacetType>> {
    return facetList.combine(selectedIds) { facetList, selectedIds ->
        facetList.map {
            // For example, the selection {(Color,Red),(Size,M)} yields [Red] for the facet Color.
            val selectedIds = selectedIds.filter { ref -> ref.facetName == it.name }.map { ref -> ref.refinementName }
            val items = it.refinements.map { item ->
                item.copy(isSelected = item.name in selectedIds)
            }
            it.copyRefinements(items)
        }
    }
}
