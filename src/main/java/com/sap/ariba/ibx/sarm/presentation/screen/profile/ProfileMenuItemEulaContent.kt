/*
 * Wraps the ProfileMenuItemEula composable as a @Composable () -> Unit object that keeps the
 * navigation controller and ProfileViewModel for its invocation.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as NavController

private class ProfileMenuItemEulaContent(
    private val navController: NavController,
    private val screenState: ProfileViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileMenuItemEula(navController, screenState)
    }
}
