/*
 * Handles a tap on the EULA row by logging EulaTappedEvent with the view model's logger before
 * navigating to the "eula" route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.EulaTappedEvent
import androidx.navigation.NavController

internal class ProfileMenuItemEulaOnClick(
    private val screenState: ProfileViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        screenState.logger.log(EulaTappedEvent.INSTANCE)
        navController.navigate("eula")
    }
}
