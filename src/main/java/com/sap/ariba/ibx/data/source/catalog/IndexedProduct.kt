/*
 * Pairs a product list item with an integer index, visible only within this module.
 */
package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.ui.flow.list.ProductListItem

internal data class IndexedProduct(val index: Int, val product: ProductListItem)
