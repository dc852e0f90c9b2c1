/*
 * Renders a text button with the stored label whose click runs the stored handler. Enabled-ness is
 * read from the state fixed at construction, so reflecting a new state needs a new instance.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState

internal class ClearAndSaveTextButtonContent(
    private val text: String,
    private val state: SignatureCaptureInlineState,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Enabled only while the user is capturing a signature.
        textButton(
            config = ButtonConfig(text),
            enabled = state == SignatureCaptureInlineState.Capturing
        ) { onClick() }
    }
}
