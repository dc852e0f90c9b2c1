/*
 * A data class that pairs a requisition id with one NonCatalogItem.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem

data class AddNonCatalogItemParams(
    val requisitionId: String,
    val nonCatalogItem: NonCatalogItem,
) {
    /**
     * Prints as "Params(...)" rather than with the class name.
     */
    override fun toString(): String =
        "Params(requisitionId=$requisitionId, nonCatalogItem=$nonCatalogItem)"
}
