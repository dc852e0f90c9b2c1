/*
 * Dispatches an add-item action for the product to the local cart manager, then posts a
 * favorites-event message carrying the product's added-success text.
 */
package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.cart.AddItemAction
import com.sap.ariba.ibx.data.dto.products.ProductItem
import messages.FavoritesEventMessage

internal suspend fun DetailsViewModel.addToCart(productItem: ProductItem) {
    localCartManager.dispatch(AddItemAction(productItem))
    selectedItemSaveable.v(
        FavoritesEventMessage(
            productItem.createAddedSuccessMessage()
        )
    )
}
