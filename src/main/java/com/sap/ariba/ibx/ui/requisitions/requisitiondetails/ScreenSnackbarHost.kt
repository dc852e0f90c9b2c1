/*
 * Renders snackbars posted to the given host state with the default Snackbar look. Messages appear
 * only when other code shows them on that same state object.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class ScreenSnackbarHost(private val snackbarHostState: SnackbarHostState)
{
    @Composable
    operator fun invoke() {
        SnackbarHost(this.snackbarHostState) { snackbarData ->
            Snackbar(snackbarData)
        }
    }
}
