/*
 * Callback that composes the activity's ShowFetchUserErrorDialog again, passing the stored onRetry
 * and onDismiss actions in that order. Both lambdas are held by reference, so each recomposition
 * hands the dialog the same instances. The flags come from updateChangedFlags with a fixed value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

internal class OnboardingExtraActivityShowFetchUserErrorDialog3(private val activity: OnboardingExtraActivity,
                                                                private val onRetry: () -> Unit,
                                                                private val onDismiss: () -> Unit,
                                                                changed: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        val changed = updateChangedFlags(513)
        activity.ShowFetchUserErrorDialog(onRetry, onDismiss, composer, changed)
    }

}
