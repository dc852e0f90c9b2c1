/*
 * Back-navigation action that pops the top destination off the given controller's stack.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
