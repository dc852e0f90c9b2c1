/*
 * Navigates to the line-item details screen for a clicked card.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.navigation.NavHostController
import app.ui.model.RequestedItemCardId

internal class SelectedItemNavigationListener(private val navController: NavHostController) : (RequestedItemCardId) -> Unit {

    override fun invoke(selectedItem: RequestedItemCardId) {
        // Builds the route from three id fields. For requisitionId R1, lineItemId L7 and
        // lineItemNumber 3, the route is lineItemDetails/R1/L7/3.
        with(selectedItem) { "${requisitionId}/${lineItemId}/$lineItemNumber" }
            .let {
                "lineItemDetails" + "/" + it
            }
            .let { route ->
                navController.navigate(route)
            }
    }
}
