package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FooterWithClearButton

internal class FioriSignatureCaptureFooter(
    private val onClick: () -> Unit,
    private val text: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The wrapper is recreated only when onClick changes, so recompositions hand
        // the footer the same callback.
        FooterWithClearButton(
            remember(onClick) { FioriSignatureCaptureFooterCallback(onClick) }, Modifier,
            text ?: stringResource(R.string.signature_button_clear), 0.0f
        )
    }
}
