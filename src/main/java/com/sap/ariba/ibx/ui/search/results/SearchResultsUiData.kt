/*
 * Carries the result screen's payload: the found product items, the facets to show and the cart
 * icon's state.
 */
package com.sap.ariba.ibx.ui.search.results

import cart.CartIconUiState
import app.screen.ResultData
import com.sap.ariba.ibx.data.dto.filter.FacetType as Facet
import com.sap.ariba.ibx.ui.flow.list.ProductListItem as ProductItem

data class SearchResultsUiData(
    val foundProducts: List<ProductItem>,
    val availableFacets: List<Facet>,
    val cartIconUiState: CartIconUiState
) : ResultData
