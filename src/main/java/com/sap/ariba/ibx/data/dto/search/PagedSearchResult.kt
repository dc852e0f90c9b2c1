/*
 * Pairs one page of product list items with the search's facets, which default to an empty list.
 */
package com.sap.ariba.ibx.data.dto.search

import paging.AddressListResult

import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.ui.flow.list.ProductListItem

data class PagedSearchResult(
    val page: AddressListResult<ProductListItem>,
    val facets: List<FacetType> = emptyList()
)
