/*
 * Composable callable object that draws the activity's dispatcher screen, passing along the
 * navigation controller it was built with; invoke must run inside composition.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherViewModel

@Suppress("ModifierRequired")
class DispatcherContent(
    private val activity: OnboardingExtraActivity,
    private val navController: NavHostController,
    viewModel: DispatcherViewModel,
    changed: Int
) {
    @Composable
    operator fun invoke() {
        activity.DispatcherScreen(navController)
    }
}
