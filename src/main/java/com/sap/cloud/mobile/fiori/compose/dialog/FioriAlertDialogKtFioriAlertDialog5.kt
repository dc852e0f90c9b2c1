/*
 * Draws the negative action as a FioriTextButton only when a label is supplied, using the dismiss
 * colors and negative text style. It passes no styles argument, so FioriTextButton's own default
 * applies. It is tagged for UI tests.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import button.ButtonConfig

internal class FioriAlertDialogKtFioriAlertDialog5(private val text: String?, private val typography: AlertDialogTextStyles, private val buttonStyle: AlertDialogColors, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // A null label and an empty string both skip the button entirely.
        if (text?.isNotEmpty() == true) {
            FioriTextButton(
                onClick = { onClick() },
                modifier = Modifier.testTag("Test_Alert_Dialog_Negative_Button"),
                buttonContent = ButtonConfig(label = text),
                colors = buttonStyle.dismissButtonColors,
                fontStyle = typography.negativeButtonTextStyle,
            )
        }
    }
}
