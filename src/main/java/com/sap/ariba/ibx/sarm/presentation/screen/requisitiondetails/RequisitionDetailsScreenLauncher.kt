package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as I_2

internal class RequisitionDetailsScreenLauncher(
    val navController: I_2,
    val requisitionId: String,
    val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        // Forwards constructor values unchanged; isLoading is passed positionally as the third
        // argument.
        RequisitionDetailsScreen(
            navController,
            requisitionId,
            isLoading
        )
    }
}
