/*
 * Back callback. With nothing to pop, popBackStack returns false and the call does nothing.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
