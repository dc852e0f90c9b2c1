/*
 * Maps a MandatoryProduct to an ActionButton or a ProductLineItem; Java callers reach both as
 * static methods of MandatoryProductKt.
 */
@file:JvmName("MandatoryProductKt")

package com.sap.ariba.ibx.data.dto.mandatoryProduct

import mandatorylist.ActionButton
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

fun MandatoryProduct.toMandatoryListItem(): ActionButton {
    // With no image URLs the image is null; currency and quantity are not carried over.
    return ActionButton(id, shortName, imageUrls.firstOrNull(), Price(price, currencySymbol))
}

fun MandatoryProduct.toProductLineItem(
    syncState: SyncState = SyncState.SYNCED,
    transactionId: String = ""
): ProductLineItem {
    // Empty imageUrls gives an empty string here, not null.
    val image = this.imageUrls.firstOrNull() ?: ""

    return ProductLineItem(
        id,
        shortName,
        price,
        quantity,
        currency,
        currencySymbol,
        image,
        syncState = syncState,
        transactionId = transactionId
    )
}
