/*
 * Callback that composes the activity's ShowB360ConfirmToRestartDialog again with the stored
 * onConfirm action, so the dialog keeps the same confirm behaviour. The change flags it sends are
 * computed by updateChangedFlags from a fixed value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

internal class OnboardingExtraActivityShowB360ConfirmToRestartDialog2(private val activity: OnboardingExtraActivity,
                                                                      private val onConfirm: () -> Unit,
                                                                      changed: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        val changed = updateChangedFlags(65)
        activity.ShowB360ConfirmToRestartDialog(onConfirm, composer, changed)
    }

}
