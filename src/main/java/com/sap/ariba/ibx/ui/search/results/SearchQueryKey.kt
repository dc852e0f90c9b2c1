/*
 * Identifies one page of results for a text query, under a given sort option and facet selection.
 */
package com.sap.ariba.ibx.ui.search.results

import com.google.android.gms.internal.mlkit_vision_common.SearchPageKey
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption

data class SearchQueryKey(val page: Int, val sortOption: SortOption, val query: String, val selectedFacets: List<FacetType>) : SearchPageKey() {
    /**
     * Folds query, sort, facets and page together with multiplier 31, the same fields equals
     * compares, so equal keys always hash equally and the page number alone can tell two keys
     * apart.
     */
    override fun hashCode(): Int =
        ((query.hashCode() * 31 + sortOption.hashCode()) * 31 + selectedFacets.hashCode()) * 31 + page.hashCode()

    override fun toString(): String =
        "Query(query=$query, sortOption=$sortOption, selectedFacets=$selectedFacets, page=$page)"
}
