/*
 * Renders PreviewProgressViewSample inside FioriHorizonTheme, held in an object so it can be
 * passed as composable content.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal object PreviewProgressViewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriHorizonTheme(content = PreviewProgressViewSample)
    }
}
