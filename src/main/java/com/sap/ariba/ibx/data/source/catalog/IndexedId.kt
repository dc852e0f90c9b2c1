/*
 * Pairs a string id with an integer index, visible only within this module.
 */
package com.sap.ariba.ibx.data.source.catalog

internal data class IndexedId(val index: Int, val id: String)
