/*
 * Renders a filled button with the stored label whose click runs the stored handler. Enabled-ness
 * comes from the state captured at construction, so a state change shows only through a new
 * instance.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.filledButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState

internal class ClearAndSaveFilledButtonContent(
    private val text: String,
    private val state: SignatureCaptureInlineState,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Enabled only while the user is capturing a signature.
        filledButton(
            config = ButtonConfig(text),
            enabled = state == SignatureCaptureInlineState.Capturing
        ) { onClick() }
    }
}
