/*
 * Adapts the activity's LoadingScreen composable into a (Composer, Int) function value. The
 * function calls it with the given composer and flags from updateChangedFlags.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes the loading screen. */
internal class LoadingScreen1(private val activity: OnboardingExtraActivity, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        activity.LoadingScreen(composer, updateChangedFlags(9))
    }
}
