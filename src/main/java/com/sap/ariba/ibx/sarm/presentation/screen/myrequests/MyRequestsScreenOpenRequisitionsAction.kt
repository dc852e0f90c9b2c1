/*
 * Handles a tap on the requisitions row by recording the requisitions display event, then
 * navigating to the requisitions route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent

internal class MyRequestsScreenOpenRequisitionsAction(
    val analytics: AlchemerEngager,
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        analytics.engage(AlchemerEvent.REQUISITIONS_DISPLAYED)
        navController.navigate("requisitions")
    }
}
