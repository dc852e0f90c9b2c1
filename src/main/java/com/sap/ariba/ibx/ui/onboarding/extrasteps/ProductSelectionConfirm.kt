/*
 * Click handler that stores the chosen backend in the user session and in the app preferences,
 * then routes by it. ARIBA navigates to "siteSelection" and BUYING_360 calls openBuying360.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl

internal class ProductSelectionConfirm(private val backendTypeState: MutableState<BackendType>, private val navController: NavHostController, private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        // Both stores happen before any routing, so a value matching neither branch is still saved
        // and then nothing else happens.
        activity.userSession.backendType = backendTypeState.value
        (activity.appPreferences as AppPreferencesImpl).setBackendType(backendTypeState.value)
        // Each branch re-reads the state, so a selection changed during this call would be seen by
        // the later check.
        if (backendTypeState.value === BackendType.ARIBA) {
            navController.navigate("siteSelection")
        } else if (backendTypeState.value === BackendType.BUYING_360) {
            activity.openBuying360()
        }
    }
}
