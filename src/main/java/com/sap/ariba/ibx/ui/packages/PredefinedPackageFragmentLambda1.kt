package com.sap.ariba.ibx.ui.packages

import androidx.compose.material3.R1_2
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar

/**
 * Passes each snackbar's data to DefaultSnackbar, so every snackbar on this screen looks the same.
 */
val PredefinedPackageFragmentLambda1: @Composable (R1_2) -> Unit = { snackbarData ->
    DefaultSnackbar(snackbarData)
}
