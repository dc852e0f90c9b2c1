/*
 * Interface with no members, returned by the view model's getSortManager.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

public interface SortManager {
}
