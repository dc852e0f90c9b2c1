/*
 * Picks the first site-selection step. If the view model says a site must be chosen, it loads
 * realms for display; otherwise it navigates straight to the "userFetch" route.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.navigation.NavController
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel

suspend fun siteSelectionCheckEffect(viewModel: SiteSelectionViewModel, navController: NavController) {
    if (viewModel.checkSiteSelectionNeed()) {
        viewModel.loadRealms()
    } else {
        val nextStep = "userFetch"
        navController.navigate(nextStep)
    }
}
