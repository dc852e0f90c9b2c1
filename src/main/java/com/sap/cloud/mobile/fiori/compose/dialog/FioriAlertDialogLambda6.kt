package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.w_2

/**
 * Dialog - custom colors
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$5` by lazy {
    @Composable {
        // Title and content share one color value; only the container is set to a different one.
        FioriAlertDialogWithSlots(
            title = "Dialog",
            message = "This is custom Fiori Alert Dialog preview. The color of title, text and background was customized",
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            containerColor = w_2.g,
            titleColor = w_2.i,
            contentColor = w_2.i,
        )
    }
}
