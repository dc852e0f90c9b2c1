/*
 * Wraps the ProfileMenuItemFeedback composable as a @Composable () -> Unit object that keeps the
 * navigation controller and ProfileViewModel it passes on when invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as NavController

private class ProfileMenuItemFeedbackContent(
    private val navController: NavController,
    private val screenState: ProfileViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileMenuItemFeedback(navController, screenState)
    }
}
