/*
 * Builds a product list's row by copying the catalog product's fields one to one, with no
 * conversion or defaulting, so the row shows the product's values unchanged.
 */
package com.google.android.gms.internal.mlkit_vision_common

import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem

/** The app's mapping of a catalog product to the row that product lists show. */
object ProductListItems {
    /**
     * Only productID changes its name, becoming the row's id.
     */
    @JvmStatic
    fun from(item: ProductItem): ProductListItem = ProductListItem(
        id = item.productID,
        title = item.title,
        price = item.price,
        currency = item.currency,
        currencySymbol = item.currencySymbol,
        imageUrls = item.imageUrls,
        thumbnailUrl = item.thumbnailUrl,
        supplier = item.supplier,
        isPunchOutItem = item.isPunchOutItem,
        punchOutLevel = item.punchOutLevel,
        isGuidedBuyingEnabled = item.isGuidedBuyingEnabled
    )
}
