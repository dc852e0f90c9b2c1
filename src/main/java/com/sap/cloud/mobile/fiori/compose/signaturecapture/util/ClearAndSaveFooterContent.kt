/*
 * Bundles the state, both handlers, labels, modifier and a float. When invoked as a composable, it
 * renders them through FooterWithClearAndSaveButton.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState

internal class ClearAndSaveFooterContent(
    private val state: SignatureCaptureInlineState,
    private val onClear: () -> Unit,
    private val onSave: () -> Unit,
    private val modifier: Modifier,
    private val saveText: String,
    private val clearText: String,
    private val weight: Float
) {
    @Composable
    operator fun invoke() {
        // The weight field is passed as the footer's elevation, not as a layout weight. Every
        // other argument passes through under its own name.
        FooterWithClearAndSaveButton(
            state = state,
            onClear = onClear,
            onSave = onSave,
            modifier = modifier,
            saveText = saveText,
            clearText = clearText,
            elevation = weight
        )
    }
}
