/*
 * Preview that overrides the dialog colors, as its own message text describes.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Dialog - custom colors
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$5` by lazy {
    @Composable {
        // Apart from the three color arguments (red container, blue title, blue content), this
        // call matches the simple string preview.
        FioriAlertDialogWithSlots(
            title = "Dialog",
            message = "This is custom Fiori Alert Dialog preview. The color of title, text and background was customized",
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            containerColor = Color.Red,
            titleColor = Color.Blue,
            contentColor = Color.Blue,
        )
    }
}
