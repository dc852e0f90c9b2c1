/*
 * Handles a tap on the data privacy row: it first logs DataPrivacyStatementTappedEvent through the
 * view model's logger, then navigates to the "dataPrivacyStatement" route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.DataPrivacyStatementTappedEvent
import androidx.navigation.NavController

internal class ProfileMenuItemDataPrivacySettingsOnClick(
    private val screenState: ProfileViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        screenState.logger.log(DataPrivacyStatementTappedEvent.INSTANCE)
        navController.navigate("dataPrivacyStatement")
    }
}
