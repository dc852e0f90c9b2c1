package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButton
import fioributton.FioriButtonContent

/**
 * Row content that shows a single FioriButton.
 */
internal class FioriSignatureCaptureTopBar : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val buttonContent = FioriButtonContent(62, null, null, null, false)
        // Keyed on a constant, so the same action instance survives recomposition.
        val onClick = remember(null) { FioriSignatureCaptureSubmitAction(null) }
        FioriButton(buttonContent = buttonContent, onClick = onClick)
    }
}
