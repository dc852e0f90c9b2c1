package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import button.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton as FioriButton

/**
 * Row content that shows a single FioriButton: [text] submits the signature, once there is one.
 */
internal class FioriSignatureCaptureTopBar(
    private val state: MutableState<SignatureCaptureState>,
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val buttonContent = FioriButtonContent(label = text)
        // Keyed on the state, so the same action instance survives recomposition.
        val onClick = remember(state) { FioriSignatureCaptureSubmitAction(state) }
        FioriButton(config = buttonContent, enabled = state.value == SignatureCaptureState.Capturing, onClick = onClick)
    }
}
