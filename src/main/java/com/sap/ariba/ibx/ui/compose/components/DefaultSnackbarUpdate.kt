package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.R1_2
import androidx.compose.runtime.Composable

/**
 * Calls DefaultSnackbar with the captured snackbar data each time it runs.
 */
internal class DefaultSnackbarUpdate(private val snackbarData: R1_2, private val flags: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        DefaultSnackbar(snackbarData)
    }
}
