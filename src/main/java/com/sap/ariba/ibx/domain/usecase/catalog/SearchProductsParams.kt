package com.sap.ariba.ibx.domain.usecase.catalog

import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption

data class SearchProductsParams(
    val query: String,
    val page: Int,
    val sortOption: SortOption,
    val selectedFacets: List<FacetRefinementItem>
) {
    /** A query's page as the search results screen asks for it: the refinements selected in its facets. */
    constructor(page: Int, sortOption: SortOption, query: String, facets: List<FacetType>) :
        this(query, page, sortOption, facets.flatMap { facet -> facet.refinements.filter { it.isSelected } })

    /**
     * Same "Params(...)" label as category params, listing every field including facets.
     */
    override fun toString(): String =
        "Params(query=$query, page=$page, sortOption=$sortOption, selectedFacets=$selectedFacets)"
}
