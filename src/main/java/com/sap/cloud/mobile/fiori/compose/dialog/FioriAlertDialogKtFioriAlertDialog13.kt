/*
 * Shows the dialog title as a Material 3 Text in the given color and title style, tagged for UI
 * tests. The text is inset horizontally by the buttonSpacing value from the
 * AlertDialogButtonsConfig passed as colors.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

internal class FioriAlertDialogKtFioriAlertDialog13(private val title: String?, private val colors: AlertDialogButtonsConfig, private val typography: AlertDialogTextStyles, private val titleColor: Color) {
    @Composable
    operator fun invoke() {
        // A null or empty title emits nothing, so no padded empty row takes up space.
        if (title?.isNotEmpty() == true) {
            Text(
                text = title,
                modifier = Modifier
                    .testTag("Test_Alert_Dialog_TITLE")
                    .padding(horizontal = colors.buttonSpacing),
                color = titleColor,
                style = typography.titleTextStyle
            )
        }
    }
}
