/*
 * Marker type that the component is cast to when SortAndFilterFragment is injected.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

public interface SortAndFilterFragment_GeneratedInjector {
}
