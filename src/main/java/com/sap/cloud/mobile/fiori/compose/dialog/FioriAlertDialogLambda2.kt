/*
 * Plain Text composable, built lazily once, that can fill a dialog message slot.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Message slot content - plain text
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$1` by lazy {
    @Composable {
        Text(
            text = "This is a compose text field",
        )
    }
}
