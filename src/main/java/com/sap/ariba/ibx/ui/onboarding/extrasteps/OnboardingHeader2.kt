/*
 * Adapts the activity's OnboardingHeader composable, bound to the title given at construction,
 * into a (Composer, Int) function value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes the onboarding header with its title. */
internal class OnboardingHeader2(private val activity: OnboardingExtraActivity, private val title: String, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        activity.OnboardingHeader(title, composer, updateChangedFlags(65))
    }
}
