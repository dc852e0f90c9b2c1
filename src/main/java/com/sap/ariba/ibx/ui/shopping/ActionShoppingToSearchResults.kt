/*
 * Navigation action from the shopping screen to search results that carries the parent category's
 * id and title as two string Bundle entries; actionId is the graph action the navigator follows.
 */
package com.sap.ariba.ibx.ui.shopping

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

data class ActionShoppingToSearchResults(
    val parentCategoryId: String,
    val parentCategoryTitle: String
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            this.putString("parentCategoryId", this@ActionShoppingToSearchResults.parentCategoryId)
            this.putString("parentCategoryTitle", this@ActionShoppingToSearchResults.parentCategoryTitle)
        }

    override val actionId: Int
        get() = R.id.action_shoppingFragment_to_searchResultsFragment
}
