/*
 * Singleton error holding only a string resource for its user-facing message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object AddNonCatalogItemToCartError : Error(
    stringResId = R.string.add_non_catalog_item_to_cart_error
)
