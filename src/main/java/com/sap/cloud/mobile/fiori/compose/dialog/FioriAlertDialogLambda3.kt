/*
 * Preview of FioriAlertDialog that passes a composable message slot rather than a string message.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable

/**
 * Dialog - message slot usage
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$2` by lazy {
    @Composable {
        // The message slot takes the composable held in AlertDialogComposables.lambda2.
        FioriAlertDialog(
            title = "Dialog",
            message = AlertDialogComposables.lambda2,
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
        )
    }
}
