package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignatureFooter

internal class FioriSignatureCaptureFooter(
    private val onClick: () -> Unit,
    private val text: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The wrapper is recreated only when onClick changes, so recompositions hand
        // SignatureFooter the same callback.
        SignatureFooter(remember(onClick) { FioriSignatureCaptureFooterCallback(onClick) }, null, text, 0.0f)
    }
}
