/*
 * Renders secondPreviewStatusInfo with flatten turned off, the unflattened counterpart of
 * FioriStatusInfoLabelLambda7; FioriStatusInfoLabelLambda10 hosts it.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            secondPreviewStatusInfo,
            flatten = false,
            modifier = Modifier
        )
    }
}
