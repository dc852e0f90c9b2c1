package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.navigation.NavHostController as I_2

/**
 * Back-navigation callback for the top app bar, bound to the given navController.
 */
internal class NavigateBackAction(
    private val navController: I_2,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
