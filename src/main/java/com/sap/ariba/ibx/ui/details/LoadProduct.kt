/*
 * Loads a product by id through the use case while the loading indicator is shown. On success, the
 * id is moved to the front of the recently viewed list in shared preferences, the product is
 * published to selectedItem, and success is logged. On failure, the error is set and logged.
 */
package com.sap.ariba.ibx.ui.details

import app.action.ProductLoadedFailed
import app.action.ProductLoadedSuccess
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.domain.usecase.StringIdParams
import kotlinx.serialization.encodeToString

internal suspend fun DetailsViewModel.loadProduct(itemId: String) {
    showLoading()
    // Both outcomes are handled inside fold, so execution always reaches the hideLoading call
    // below.
    useCase.execute(StringIdParams(itemId), false).fold(
        onSuccess = { product ->
            val prefs = sharedPrefs as AribaSharedPreferences
            val recentlyViewed = prefs.getRecentlyViewed()
            recentlyViewed.contains(itemId)
            // Most recently viewed first, without duplicates, at most 20 entries
            val updated = (listOf(itemId) + recentlyViewed.filterNot { it == itemId })
                .take(20)
            val encoded = prefs.json.encodeToString(updated)
            val editor = prefs.preferences.edit()
            editor.putString(prefs.demoAwareKey("recently_viewed_key"), encoded)
            editor.apply()
            selectedItem.p(product); logger.log(ProductLoadedSuccess)
        },
        onFailure = { setError(it); logger.log(ProductLoadedFailed(it)) }
    )
    // Runs after either branch, so the indicator is hidden whether the load succeeded or failed.
    hideLoading()
}
