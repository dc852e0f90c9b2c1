/*
 * Keeps favoriteState showing whether the selected product's id is in each favourites set that is
 * emitted.
 */
package com.sap.ariba.ibx.ui.ar

suspend fun ArViewModel.observeFavourite() {
    sharedPrefs.observeFavourites().collect {
        favoriteState.value = it.contains(selectedProduct?.productID.orEmpty())
    }
}
