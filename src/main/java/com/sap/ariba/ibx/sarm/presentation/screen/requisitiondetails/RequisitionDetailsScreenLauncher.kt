/*
 * Bundles the nav controller, requisition id and loading flag, and renders
 * RequisitionDetailsScreen with them when invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class RequisitionDetailsScreenLauncher(
    val navController: NavHostController,
    val requisitionId: String,
    val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        RequisitionDetailsScreen(
            navController,
            requisitionId,
            isLoading
        )
    }
}
