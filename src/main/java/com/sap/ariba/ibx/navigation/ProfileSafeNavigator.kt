/*
 * Sends the user to a web view that shows data-privacy text. It logs the tap, then navigates
 * through SafeNavigator's guarded path.
 */
package com.sap.ariba.ibx.navigation

import app.action.DataPrivacyStatementTapped
import app.action.Logger
import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.google.android.gms.internal.mlkit_vision_common.WebViewDirections

class ProfileSafeNavigator(val safeNavigator: SafeNavigator, val logger: Logger) {
    /** The safe navigator, under the name the profile screen navigates through. */
    val navigator: SafeNavigator get() = safeNavigator

    fun navigateToProfile(@StringRes title: Int, disclaimerData: String) {
        // The tap is logged before the attempt, so it is recorded even when SafeNavigator refuses
        // the navigation.
        logger.log(DataPrivacyStatementTapped)
        val directions = WebViewDirections.toWebView(title, 12, disclaimerData)
        safeNavigator.tryNavigate { navController: NavController -> navController.navigate(directions) }
    }
}
