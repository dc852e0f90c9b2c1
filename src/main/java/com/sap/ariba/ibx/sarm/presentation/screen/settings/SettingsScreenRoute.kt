/*
 * Holds the navigation controller and onboarding flow manager and renders SettingsScreen with both
 * whenever it is invoked inside composition.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.oboarding.FlowManager

internal class SettingsScreenRoute(
    val navController: NavHostController,
    val oboardingHelper: FlowManager,
) {

    @Composable
    operator fun invoke() = SettingsScreen(navHostController = navController, flowManager = oboardingHelper)
}
