/*
 * Preview of FioriAlertDialogWithSlots that keeps a string title and message and adds an icon
 * slot.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable

/**
 * Dialog - with icon
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$4` by lazy {
    @Composable {
        // The icon slot is filled with the composable held in AlertDialogComposables.lambda4.
        FioriAlertDialogWithSlots(
            title = "Dialog",
            message = "This is simple Fiori Alert Dialog preview.",
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            icon = AlertDialogComposables.lambda4,
        )
    }
}
