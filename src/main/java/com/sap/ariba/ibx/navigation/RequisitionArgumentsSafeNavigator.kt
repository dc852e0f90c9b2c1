/*
 * Navigates to requisition details from a prepared RequisitionDetailsArguments, and lends the
 * screen its logger and the raw NavController.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger
import androidx.navigation.NavController
import com.sap.ariba.ibx.RequisitionDetailNavigationAction
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments

class RequisitionArgumentsSafeNavigator(val safeNavigator: SafeNavigator, val logger: Logger) {

    fun navigateToRequisitionDetailsArguments(requisitionDetailsArguments: RequisitionDetailsArguments) {
        // The arguments travel inside a RequisitionDetailNavigationAction, so tryNavigate's
        // lifecycle and lock checks apply.
        safeNavigator.tryNavigate { navController: NavController ->
            navController.navigate(RequisitionDetailNavigationAction(requisitionDetailsArguments))
        }
    }

    /** The screen's tracker (the logger) and its navigation controller, for the toolbar's entries. */
    val tracker: Logger get() = logger
    /**
     * Calls made on this controller skip SafeNavigator's lifecycle and lock checks.
     */
    val navController: NavController get() = safeNavigator.navController
}
