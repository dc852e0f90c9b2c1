package com.sap.ariba.ibx.ui.checkout

/** Which kinds of items a submitted cart held: catalog items only, non-catalog items only, or both. */
enum class CartItemsType {
    CATALOG_ITEMS,
    NON_CATALOG_ITEMS,
    HYBRID_ITEMS
}
