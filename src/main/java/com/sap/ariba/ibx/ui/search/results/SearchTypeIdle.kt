package com.sap.ariba.ibx.ui.search.results

/** The search results screen was opened with neither a category nor a query: nothing to search. */
object SearchTypeIdle : ResultsEntryPoint {
    override fun toString(): String = "Idle"
}
