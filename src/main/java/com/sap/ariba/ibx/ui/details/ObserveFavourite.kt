/*
 * Collects the stored favourites flow and sets isFavourite to whether the set contains this item
 * id, suspending while the flow keeps emitting.
 */
package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.data.local.AribaSharedPreferences

internal suspend fun DetailsViewModel.observeFavourite(itemId: String) {
    (sharedPrefs as AribaSharedPreferences).observeFavourites().collect { favourites -> isFavourite.value = favourites.contains(itemId) }
}
