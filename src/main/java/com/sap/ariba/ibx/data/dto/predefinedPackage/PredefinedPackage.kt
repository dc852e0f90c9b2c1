/*
 * Holds one package record of IDs, product items, title and image URL for kotlinx serialization;
 * every property defaults to empty, so absent fields decode to empty values.
 */
package com.sap.ariba.ibx.data.dto.predefinedPackage

import com.sap.ariba.ibx.data.dto.products.ProductItem
import kotlinx.serialization.Serializable

@Serializable
data class PredefinedPackage(
    var date: String = "",
    var packageID: String = "",
    var productIds: List<String> = listOf(),
    var products: List<ProductItem> = listOf(),
    var title: String = "",
    var imageUrl: String = ""
)
