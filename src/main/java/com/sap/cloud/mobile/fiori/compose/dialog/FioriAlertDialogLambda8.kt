package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.b
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.w_2

/**
 * Dialog - message slot with custom colors
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$7` by lazy {
    @Composable {
        // The message is a composable slot here, and the title and content colors differ from each
        // other.
        FioriAlertDialog(
            title = "Dialog",
            message = AlertDialogComposables.lambda7,
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            containerColor = w_2.g,
            titleColor = w_2.h,
            contentColor = w_2.b,
        )
    }
}
