/*
 * Preview of FioriAlertDialog that combines a composable message slot with custom colors.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Dialog - message slot with custom colors
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$7` by lazy {
    @Composable {
        // The message comes from AlertDialogComposables.lambda7, and the container, title and
        // content colors are set to red, green and black.
        FioriAlertDialog(
            title = "Dialog",
            message = AlertDialogComposables.lambda7,
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            containerColor = Color.Red,
            titleColor = Color.Green,
            contentColor = Color.Black,
        )
    }
}
