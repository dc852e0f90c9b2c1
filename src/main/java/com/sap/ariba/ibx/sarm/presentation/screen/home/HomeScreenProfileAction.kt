package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.navigation.I_2
import androidx.navigation.u_2
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import app.engagement.AlchemerEngager

/** Reports the profile click and opens the profile graph. */
internal class HomeScreenProfileAction(
    private val analytics: AlchemerEngager,
    private val navController: I_2,
) : () -> Unit {
    override fun invoke() {
        // Reported before navigating, so the event is already sent if navigation to
        // profileSubGraph throws.
        analytics.engage(AlchemerEvent.MENU_BAR_PROFILE_DISPLAYED)
        u_2.q(navController, "profileSubGraph", null, 6)
    }
}
