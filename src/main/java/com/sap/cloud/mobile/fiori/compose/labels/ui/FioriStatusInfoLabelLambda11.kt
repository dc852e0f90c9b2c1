/*
 * Renders thirdPreviewStatusInfo through FioriStatusInfoLabel with a bare Modifier and default
 * flatten; FioriStatusInfoLabelLambda12 places it in a fixed-width Surface.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda11 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            thirdPreviewStatusInfo,
            modifier = Modifier
        )
    }
}
