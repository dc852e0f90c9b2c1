/*
 * True when either the sort or the facet selection has changed.
 */
package com.sap.ariba.ibx.ui.search.results.filter

fun sortAndFacetChanged(sortChanged:Boolean,facetChanged:Boolean):Boolean {
    return sortChanged || facetChanged
}
