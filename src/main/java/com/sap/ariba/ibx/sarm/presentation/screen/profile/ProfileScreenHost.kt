/*
 * Adapts ProfileScreen into a @Composable () -> Unit object that keeps the navigation controller
 * and click callback until it is invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as NavController

private class ProfileScreenHost(
    private val navController: NavController,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileScreen(navController, onClick)
    }
}
