/*
 * Text composable with custom wording, built lazily once, that can fill a dialog message slot.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Message slot content - custom text
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$6` by lazy {
    @Composable {
        Text(
            text = "This is a custom compose text field",
        )
    }
}
