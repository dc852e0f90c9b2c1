/*
 * Wraps the ProfileMenuItemDataPrivacySettings composable in a @Composable () -> Unit object that
 * holds its navigation controller and ProfileViewModel until it is invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as NavController

private class ProfileMenuItemDataPrivacySettingsContent(
    private val navController: NavController,
    private val screenState: ProfileViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileMenuItemDataPrivacySettings(navController, screenState)
    }
}
