/*
 * Shows DefaultSnackbar for the stored snackbar data each time this composable lambda object is
 * invoked.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

internal class DefaultSnackbarUpdate(private val snackbarData: SnackbarData, private val flags: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        DefaultSnackbar(snackbarData)
    }
}
