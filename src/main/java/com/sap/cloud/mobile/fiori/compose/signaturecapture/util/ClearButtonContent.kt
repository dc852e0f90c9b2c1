/*
 * Renders a text button with the stored label that calls the stored handler; unlike the
 * clear-and-save variants, it passes no enabled flag.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton

internal class ClearButtonContent(
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        textButton(
            config = ButtonConfig(text)
        ) { onClick() }
    }
}
