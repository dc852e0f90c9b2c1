/*
 * Marker type that the component is cast to before SelectFacetRefinementFragment is injected.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

public interface SelectFacetRefinementFragment_GeneratedInjector {
}
