/*
 * Shows the dialog's description as a Material 3 Text in the given color and message text style,
 * tagged for UI tests, with no padding of its own.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

internal class FioriAlertDialogKtFioriAlertDialog14(private val description: String?, private val typography: AlertDialogTextStyles, private val descriptionColor: Color) {
    @Composable
    operator fun invoke() {
        // A null or empty description emits nothing at all.
        if (description?.isNotEmpty() == true) {
            Text(
                text = description,
                modifier = Modifier.testTag("Test_Alert_Dialog_DESC"),
                color = descriptionColor,
                style = typography.messageTextStyle
            )
        }
    }
}
