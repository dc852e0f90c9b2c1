package com.sap.ariba.ibx.ui.ar

import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker

/** The AR view is idle again: the model could not be fetched. */
object ArIdle : ARModelSource

/** [ArIdle] under the name the AR screen reads a failed fetch by. */
val ARModelSourceError: ARModelSource get() = ArIdle

/** The favourites as the AR view reads and changes them (the app's shared preferences). */
internal fun LocalDataMarker.observeFavourites() = (this as AribaSharedPreferences).observeFavourites()
internal fun LocalDataMarker.addFavourite(productId: String) = (this as AribaSharedPreferences).addFavourite(productId)
internal fun LocalDataMarker.removeFavourite(productId: String) = (this as AribaSharedPreferences).removeFavourite(productId)
