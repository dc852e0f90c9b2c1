/*
 * Final class with no members; it holds no state and no behaviour.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

public final class FilterDefaults {
}
