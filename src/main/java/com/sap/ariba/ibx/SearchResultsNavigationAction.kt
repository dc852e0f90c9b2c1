/*
 * Navigates to the global search-results action, passing the optional query string in the Bundle
 * under "searchQuery".
 */
package com.sap.ariba.ibx

import android.os.Bundle
import androidx.camera.camera2.internal.GeneratedMethodHelpers
import androidx.navigation.NavDirections

data class SearchResultsNavigationAction(val searchQuery: String?) : NavDirections {
    override val actionId: Int = R.id.action_global_navigation_search_results

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null query is still stored, so the key exists with a null value.
            result.putString("searchQuery", searchQuery)
            return result
        }

    override fun toString(): String {
        return GeneratedMethodHelpers.appendAndEnd(StringBuilder("ActionGlobalNavigationSearchResults(searchQuery="), searchQuery, ")")
    }
}
