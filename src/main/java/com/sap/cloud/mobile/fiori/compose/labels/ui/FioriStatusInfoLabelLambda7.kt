/*
 * Renders secondPreviewStatusInfo through FioriStatusInfoLabel with a bare Modifier and default
 * flatten; FioriStatusInfoLabelLambda8 hosts it.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            secondPreviewStatusInfo,
            modifier = Modifier
        )
    }
}
