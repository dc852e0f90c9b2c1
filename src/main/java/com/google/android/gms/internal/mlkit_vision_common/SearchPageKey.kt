package com.google.android.gms.internal.mlkit_vision_common

/**
 * One page of products that the search results screen asks for: a category's page
 * (ui.search.results.CategoryPageKey) or a query's page (ui.search.results.SearchQueryKey).
 */
abstract class SearchPageKey
