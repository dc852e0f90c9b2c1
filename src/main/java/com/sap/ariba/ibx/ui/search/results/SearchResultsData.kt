package com.sap.ariba.ibx.ui.search.results

/** The results screen's data, under the name the screen casts its result state to. */
typealias SearchResultsData = SearchResultsUiData
