/*
 * Renders firstPreviewStatusInfo through FioriStatusInfoLabel with a bare Modifier and the label's
 * default flatten setting; FioriStatusInfoLabelLambda2 hosts it.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            firstPreviewStatusInfo,
            modifier = Modifier
        )
    }
}
