/*
 * A composable snackbar slot that draws each SnackbarData it receives through the shared
 * DefaultSnackbar.
 */
package com.sap.ariba.ibx.ui.packages

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar

val PredefinedPackageFragmentLambda1: @Composable (SnackbarData) -> Unit = { snackbarData ->
    DefaultSnackbar(snackbarData)
}
