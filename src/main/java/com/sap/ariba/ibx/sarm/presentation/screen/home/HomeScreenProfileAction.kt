/*
 * Click handler for the avatar in HomeScreenTopBarContent. It sends MENU_BAR_PROFILE_DISPLAYED
 * first and then navigates to the profileSubGraph route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import app.engagement.AlchemerEngager

/** Reports the profile click and opens the profile graph. */
internal class HomeScreenProfileAction(
    private val analytics: AlchemerEngager,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        analytics.engage(AlchemerEvent.MENU_BAR_PROFILE_DISPLAYED)
        navController.navigate("profileSubGraph")
    }
}
