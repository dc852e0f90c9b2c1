/*
 * Opens the approve screen for one requisition, to approve or reject it, through SafeNavigator's
 * guarded navigation, and exposes the raw controller.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.ActionToApproveFragment

class RequisitionSafeNavigator(val safeNavigator: SafeNavigator, mapper: DtoMapper, val logger: Logger) {

    fun navigateToRequisitionDetails(requisitionId: String, isReject: Boolean) {
        // ActionToApproveFragment takes the flag first and the id second, the reverse of this
        // method's parameter order.
        val directions: NavDirections =
            ActionToApproveFragment(isReject, requisitionId)
        safeNavigator.tryNavigate { navController: NavController ->
            navController.navigate(directions)
        }
    }

    /** The navigation controller, for the screen's own destinations (its line items, their products). */
    val navController: NavController get() = safeNavigator.navController
}
