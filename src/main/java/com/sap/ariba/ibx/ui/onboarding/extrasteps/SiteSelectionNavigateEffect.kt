/*
 * Navigates unconditionally to "userFetch", the route siteSelectionCheckEffect uses when no site
 * choice is needed.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.navigation.NavController

suspend fun siteSelectionNavigateEffect(navController: NavController) {
    val nextStep = "userFetch"
    navController.navigate(nextStep)
}
