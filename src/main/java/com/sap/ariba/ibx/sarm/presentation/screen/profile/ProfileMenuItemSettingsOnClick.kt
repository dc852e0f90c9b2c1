/*
 * Handles a tap on the settings row: it logs SettingsButtonTappedEvent through the view model's
 * logger, then opens the "settings" route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.SettingsButtonTappedEvent
import androidx.navigation.NavController

internal class ProfileMenuItemSettingsOnClick(
    private val screenState: ProfileViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        screenState.logger.log(SettingsButtonTappedEvent.INSTANCE)
        navController.navigate("settings")
    }
}
