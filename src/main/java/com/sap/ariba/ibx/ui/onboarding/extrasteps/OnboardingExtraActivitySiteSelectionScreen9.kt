/*
 * Wraps the activity's site selection screen in a composable function object that is bound to one
 * navigation controller and renders that screen each time it is invoked.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel

class OnboardingExtraActivitySiteSelectionScreen9(private val activity: OnboardingExtraActivity, private val navController: NavHostController, viewModel: SiteSelectionViewModel, changed: Int) {
    // Re-runs the site selection screen when its scope recomposes
    @Composable
    operator fun invoke() {
        activity.SiteSelectionScreen(navController)
    }
}
