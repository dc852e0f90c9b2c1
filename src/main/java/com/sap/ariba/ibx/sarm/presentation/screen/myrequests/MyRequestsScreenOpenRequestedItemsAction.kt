/*
 * Handles a tap on the requested-items row: it records the display event with the engager first,
 * then navigates to the requestedItems route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent

internal class MyRequestsScreenOpenRequestedItemsAction(
    val analytics: AlchemerEngager,
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        analytics.engage(AlchemerEvent.MY_REQUESTED_ITEMS_DISPLAYED)
        navController.navigate("requestedItems")
    }
}
