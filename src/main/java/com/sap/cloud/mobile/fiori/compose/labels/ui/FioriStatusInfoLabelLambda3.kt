/*
 * Renders firstPreviewStatusInfo with flatten turned off, unlike FioriStatusInfoLabelLambda1,
 * which keeps the label's default; FioriStatusInfoLabelLambda4 hosts it.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            firstPreviewStatusInfo,
            flatten = false,
            modifier = Modifier
        )
    }
}
