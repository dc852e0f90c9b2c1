/*
 * Flips the selected product's favourite state in shared preferences and posts a matching removed
 * or added message to selectedItemSaveable.
 */
package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import messages.AddedToFavoritesMessage
import messages.FavoritesEventMessage
import product.favorites.RemovedFromFavorites

internal suspend fun DetailsViewModel.toggleFavorite() {
    val itemId = selectedItem.value?.productID.orEmpty()
    val prefs = sharedPrefs as AribaSharedPreferences
    // The branch reads isFavourite, which observeFavourite keeps in step with the stored
    // favourites; this method only writes preferences and does not set isFavourite itself.
    if (isFavourite.value) { prefs.removeFavourite(itemId); selectedItemSaveable.v(FavoritesEventMessage(RemovedFromFavorites.REMOVED)) }
    else { prefs.addFavourite(itemId); selectedItemSaveable.v(FavoritesEventMessage(AddedToFavoritesMessage.ADDED)) }
}
