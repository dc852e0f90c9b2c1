package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.details.DetailsArguments
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import java.math.BigDecimal

/**
 * isMultiPrice depends on the image count: more than one image URL sets it.
 */
fun fromListItem(from: ProductListItem) =
    DetailsArguments(
        id = from.id,
        title = from.title,
        currencySymbol = from.currencySymbol,
        price = from.price,
        hasMultipleImages = from.imageUrls.size > 1
    )

/**
 * A line item supplies no currency or price here, so they default to empty and zero.
 */
fun fromProductLineItem(from: ProductLineItem, productId: String) =
    DetailsArguments(
        id = productId,
        title = from.title,
        currencySymbol = "",
        price = BigDecimal.ZERO
    )

/** The same, in the forms the screens call it: as an extension of the list item, and through the mapper's name. */
@JvmName("fromListItemOf")
fun ProductListItem.fromListItem() = fromListItem(this)

/** The same as [fromProductLineItem], as an extension of the line item (the requisition details screen's form). */
fun ProductLineItem.toDetailsArguments(productId: String) = fromProductLineItem(this, productId)

object DetailsArgumentsMapper {
    fun fromProductLineItem(from: ProductLineItem, productId: String) =
        com.sap.ariba.ibx.domain.mapper.fromProductLineItem(from, productId)
}

/** [fromListItem], under the name the package screen calls. */
fun ProductListItem.toDetailsArguments() = fromListItem(this)
