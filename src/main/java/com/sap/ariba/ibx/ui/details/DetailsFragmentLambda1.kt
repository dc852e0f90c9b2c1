/*
 * When invoked inside a composable, renders the given snackbar data through DefaultSnackbar.
 */
package com.sap.ariba.ibx.ui.details

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar

internal object DetailsFragmentLambda1 {
    @Composable
    operator fun invoke(data: SnackbarData) {
        DefaultSnackbar(data)
    }
}
