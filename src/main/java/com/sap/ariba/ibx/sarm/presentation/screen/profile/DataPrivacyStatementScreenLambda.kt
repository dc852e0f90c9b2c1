package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.navigation.I_2

// Restarts the screen on recomposition with fixed change flags
internal class DataPrivacyStatementScreenLambda(private val navController: I_2, changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * The incoming force value is not forwarded. The screen always receives c_2.f0(9).
     */
    override fun invoke(composer: Composer, force: Int) {
        DataPrivacyStatementScreen(navController, composer, c_2.f0(9))
    }
}
