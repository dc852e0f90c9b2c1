/*
 * Logs a cart tap through the fragment's navigator logger, then navigates to a fixed destination
 * id using an action-only direction.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import app.action.CartTapped
import app.action.DynatraceLogger
import androidx.navigation.ActionOnlyNavDirections

class SubCategoryFragmentNavigateAction(
    private val fragment: SubCategoryFragment,
) : Function0<Unit> {
    override fun invoke() {
        val navigator = fragment.navigator
        (navigator.logger as DynatraceLogger).log(CartTapped)
        navigator.safeNavigator.navigate(
            ActionOnlyNavDirections(2131361945),
        )
    }
}
