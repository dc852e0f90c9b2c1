/*
 * Draws the dialog's negative action as a FioriTextButton, and only when a label is supplied. The
 * constructor captures the label, text styles, colors, button config and click handler. Each call
 * to invoke reads the dismiss-side entries from these: colors from buttonStyle, styles from colors
 * and font from typography.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import button.ButtonConfig

internal class FioriAlertDialogKtFioriAlertDialog12(
    private val text: String?,
    private val typography: AlertDialogTextStyles,
    private val buttonStyle: AlertDialogColors,
    private val colors: AlertDialogButtonsConfig,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // A null label and an empty string both skip the button entirely, so no blank button is
        // laid out.
        if (text?.isNotEmpty() == true) {
            FioriTextButton(
                onClick = { onClick() },
                modifier = Modifier.testTag("Test_Alert_Dialog_Negative_Button"),
                buttonContent = ButtonConfig(label = text),
                colors = buttonStyle.dismissButtonColors,
                styles = colors.dismissButtonStyles,
                fontStyle = typography.negativeButtonTextStyle,
            )
        }
    }
}
