/*
 * Preview composable that shows a simple alert dialog whose confirm and dismiss buttons both get
 * custom text padding. The lazy delegate builds the lambda on first access and reuses it after
 * that.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.textPadding

/**
 * Dialog - simple usage with custom button styles
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$0` by lazy {
    @Composable {
        // Both button styles come from textPadding with bottom set to 0.dp and are passed through
        // alertDialogButtonsConfig.
        FioriAlertDialogWithSlots(
            title = "Dialog",
            message = "This is simple Fiori Alert Dialog preview.",
            confirmButtonLabel = "Confirm",
            dismissButtonLabel = "Cancel",
            buttonsConfig = alertDialogButtonsConfig(
                confirmButtonStyles = textPadding(
                    bottom = 0.dp,
                ),
                dismissButtonStyles = textPadding(
                    bottom = 0.dp,
                ),
            ),
        )
    }
}
