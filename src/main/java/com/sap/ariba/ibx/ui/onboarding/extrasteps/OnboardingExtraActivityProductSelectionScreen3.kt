/*
 * Callback that composes the activity's ProductSelectionScreen again with the stored navigation
 * controller. The flags it passes on are computed by updateChangedFlags from a fixed value, not
 * taken from the dollarChanged argument.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.I_2
import kotlin.Unit

internal class OnboardingExtraActivityProductSelectionScreen3(private val activity: OnboardingExtraActivity,
                                                              private val navController: I_2,
                                                              changed: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        val changed = updateChangedFlags(73)
        activity.ProductSelectionScreen(navController, composer, changed)
    }

}
