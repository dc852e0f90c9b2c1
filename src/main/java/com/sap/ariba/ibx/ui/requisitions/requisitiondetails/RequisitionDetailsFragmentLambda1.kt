/*
 * Holds one reusable composable lambda that shows a SnackbarData through DefaultSnackbar, for use
 * as snackbar content.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar

internal object RequisitionDetailsFragmentLambda1 {
    val snackbarContent: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        DefaultSnackbar(data)
    }
}
