/*
 * A suspending function that loads the activity's custom theme; it does not use the coroutine
 * scope it is given.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlinx.coroutines.CoroutineScope

internal class OnboardingExtraActivityOnCreate1(private val activity: OnboardingExtraActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.customThemeUtil.loadTheme()
    }
}
