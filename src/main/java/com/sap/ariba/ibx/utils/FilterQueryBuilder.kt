package com.sap.ariba.ibx.utils

import com.sap.ariba.ibx.data.dto.filter.FacetType

class FilterQueryBuilder {
    /**
     * Example: facet color with red and blue selected gives "color eq red OR color eq blue".
     * Facets are joined with " AND ", facets with a selected refinement first.
     */
    fun buildFilterQuery(facets: List<FacetType>): String {
        return facets
            .sortedByDescending { facet -> facet.refinements.any { it.isSelected } }
            .filter { facet -> facet.refinements.any { it.isSelected } }
            .joinToString(separator = " AND ") { facet ->
                facet.refinements
                    .filter {refine->refine.isSelected }
                    .joinToString(separator = " OR ") { refine ->
                        "${facet.name} eq ${refine.name}"
                    }
            }
    }
}
