/*
 * Keeps the navController given at construction and calls FeedbackScreen with it each time the
 * Composer invokes this object.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.navigation.I_2

// Restarts the screen on recomposition with fixed change flags
internal class FeedbackScreenLambda(
    private val navController: I_2,
    profileHeaderViewModel: ProfileHeaderViewModel,
    changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The Composer is handed straight to FeedbackScreen.
     */
    override fun invoke(composer: Composer, force: Int) {
        FeedbackScreen(navController, composer, c_2.f0(9))
    }
}
