/*
 * Marker type that the fragment component is cast to before SearchResultsFragment is injected.
 */
package com.sap.ariba.ibx.ui.search.results;

public interface SearchResultsFragment_GeneratedInjector {
}
