/*
 * Builds the Compose navigation graph for the extra onboarding steps, starting at the dispatcher
 * route and mapping each route string to a screen on the activity.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

class OnboardingExtraActivityOnCreate2(private val activity: OnboardingExtraActivity) {
    @Composable
    operator fun invoke() {
        // rememberNavController keeps the same controller across recompositions, so the back stack
        // is not lost when the screen redraws.
        val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = "dispatcher"
            ) {
                // One destination per onboarding extra step
                composable("dispatcher") { activity.DispatcherScreen(navController) }
                composable("productSelection") { activity.ProductSelectionScreen(navController) }
                composable("siteSelection") { activity.SiteSelectionScreen(navController) }
                composable("userFetch") { activity.UserFetchScreen(navController) }
                // Unlike the four routes above, the two fetch screens receive no navController.
                composable("schemaFetch") { activity.SchemaFetchScreen() }
                composable("b360PersonaFetch") { activity.B360PersonaFetchScreen() }
            }
    }
}
