/*
 * Interface with no members, returned by the view model's getFacetManager.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

public interface FacetManager {
}
