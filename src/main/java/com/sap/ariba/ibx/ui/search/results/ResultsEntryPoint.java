/*
 * Marker interface with no members; nothing is declared on it.
 */
package com.sap.ariba.ibx.ui.search.results;

public interface ResultsEntryPoint {
}
