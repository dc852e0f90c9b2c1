/*
 * Singleton error tied to the shopping non-catalog setting, holding a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object ShoppingNonCatalogEnabledError : Error(
    stringResId = R.string.shopping_non_catalog_enabled_error
)
