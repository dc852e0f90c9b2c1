/*
 * Adding a product to the cart logs the tap, dispatches an add-item action to the local cart
 * manager, then posts a success message.
 */
package com.sap.ariba.ibx.ui.ar

import app.action.AddToCartTapped
import com.sap.ariba.ibx.cart.AddItemAction
import com.sap.ariba.ibx.data.dto.products.ProductItem
import favorites.FavoritesMessageEvent

internal suspend fun ArViewModel.addToCart(product: ProductItem) {
    logger.logEvent(AddToCartTapped)
    localCartManager.dispatch(AddItemAction(product))
    saveableState.v(FavoritesMessageEvent(product.createAddedSuccessMessage()))
}
