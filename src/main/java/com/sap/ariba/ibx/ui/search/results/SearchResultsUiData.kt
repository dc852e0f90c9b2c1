package com.sap.ariba.ibx.ui.search.results

import cart.CartIconUiState
import app.screen.ResultData

/**
 * Result payload for the screen: products, facets and cart icon state together.
 */
data class SearchResultsUiData(
    val foundProducts: List<ProductItem>,
    val availableFacets: List<Facet>,
    val cartIconUiState: CartIconUiState
) : ResultData
