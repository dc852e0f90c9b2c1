package com.sap.ariba.ibx.domain.usecase.catalog

import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.SortOption

data class SearchProductsParams(
    val query: String,
    val page: Int,
    val sortOption: SortOption,
    val selectedFacets: List<FacetRefinementItem>
) {
    /**
     * Same "Params(...)" label as category params, listing every field including facets.
     */
    override fun toString(): String =
        "Params(query=$query, page=$page, sortOption=$sortOption, selectedFacets=$selectedFacets)"
}
