/*
 * Flips the selected product's favourite status in shared preferences, using the current
 * favoriteState to choose between add and remove, and posts the matching message.
 */
package com.sap.ariba.ibx.ui.ar

import app.action.FavoritesListButtonTapped
import product.favorites.AddedToFavorites
import favorites.FavoritesMessageEvent
import product.favorites.RemovedFromFavorites

internal suspend fun ArViewModel.toggleFavorite() {
    logger.logEvent(FavoritesListButtonTapped)
    val currentFavoriteSate = favoriteState.value
    val sharedPref = sharedPrefs
    // Without a selected product the empty id is used.
    val productId = selectedProduct?.productID.orEmpty()
    with(saveableState) {
        // This method does not change favoriteState; in these files only observeFavourite writes
        // it.
        if (currentFavoriteSate) {
            sharedPref.removeFavourite(productId)
            v(FavoritesMessageEvent(RemovedFromFavorites.REMOVED))
        } else {
            sharedPref.addFavourite(productId)
            v(FavoritesMessageEvent(AddedToFavorites.ADDED))
        }
    }
}
