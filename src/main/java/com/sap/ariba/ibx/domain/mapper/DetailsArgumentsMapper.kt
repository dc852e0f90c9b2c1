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
        productId = from.id,
        productTitle = from.title,
        productCurrency = from.currencySymbol,
        productPrice = from.price,
        isMultiPrice = from.imageUrls.size > 1
    )

/**
 * A line item supplies no currency or price here, so they default to empty and zero.
 */
fun fromProductLineItem(from: ProductLineItem, productId: String) =
    DetailsArguments(
        productId = productId,
        productTitle = from.title,
        productCurrency = "",
        productPrice = BigDecimal.ZERO
    )
