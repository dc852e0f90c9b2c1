/*
 * Wraps the ProfileMenuItemSettings composable as a @Composable () -> Unit object that holds the
 * navigation controller and ProfileViewModel it forwards when invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as NavController

private class ProfileMenuItemSettingsContent(
    private val navController: NavController,
    private val screenState: ProfileViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileMenuItemSettings(navController, screenState)
    }
}
