package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.material3.R1_2
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar

internal object RequisitionDetailsFragmentLambda1 {
    /**
     * Stored once in an object, so every caller shares one lambda instance.
     */
    val snackbarContent: @Composable (R1_2) -> Unit = { data: R1_2 ->
        DefaultSnackbar(data)
    }
}
