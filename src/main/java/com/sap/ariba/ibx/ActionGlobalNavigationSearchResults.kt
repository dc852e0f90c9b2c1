package com.sap.ariba.ibx

/** The global action to the search results for a query, under the name the catalog screen uses. */
typealias ActionGlobalNavigationSearchResults = SearchResultsNavigationAction
