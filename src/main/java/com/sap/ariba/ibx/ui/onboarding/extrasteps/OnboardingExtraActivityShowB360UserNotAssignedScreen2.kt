/*
 * Callback that composes the activity's ShowB360UserNotAssignedScreen again. That screen takes no
 * arguments besides the composer and the change flags, and the flags come from updateChangedFlags
 * with a fixed value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

internal class OnboardingExtraActivityShowB360UserNotAssignedScreen2(private val activity: OnboardingExtraActivity,
                                                                     changed: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        val changed = updateChangedFlags(9)
        activity.ShowB360UserNotAssignedScreen(composer, changed)
    }

}
