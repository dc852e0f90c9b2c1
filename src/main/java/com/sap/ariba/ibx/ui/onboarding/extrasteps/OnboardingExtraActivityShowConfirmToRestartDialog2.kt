/*
 * Callback that composes the activity's ShowConfirmToRestartDialog again with the stored onConfirm
 * action. It mirrors the B360 restart dialog callback and passes flags computed by
 * updateChangedFlags from a fixed value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

internal class OnboardingExtraActivityShowConfirmToRestartDialog2(private val activity: OnboardingExtraActivity,
                                                                  private val onConfirm: () -> Unit,
                                                                  changed: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        val changed = updateChangedFlags(65)
        activity.ShowConfirmToRestartDialog(onConfirm, composer, changed)
    }

}
