/*
 * Callback that composes the activity's ShowRetryDialog again with every argument it was built
 * with: the message id, both actions and the defaults value.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

internal class OnboardingExtraActivityShowRetryDialog3(private val activity: OnboardingExtraActivity,
                                                       private val messageId: Int,
                                                       private val onRetry: () -> Unit,
                                                       private val onDismiss: () -> Unit,
                                                       private val changed: Int,
                                                       private val defaults: Int)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, dollarChanged: Int) {
        // Unlike the other dialog callbacks here, the flags start from the stored changed value
        // with its lowest bit set before going through updateChangedFlags; for example, a stored 6
        // becomes 7.
        val updatedChanged = updateChangedFlags(changed or 1)
        activity.ShowRetryDialog(messageId, onRetry, onDismiss, composer, updatedChanged, defaults)
    }

}
