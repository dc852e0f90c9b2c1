/*
 * Renders firstPreviewStatusInfo unflattened like FioriStatusInfoLabelLambda3, but also sets
 * overflowAfter to 20; FioriStatusInfoLabelLambda6 shows it in a narrow Surface.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FioriStatusInfoLabelLambda5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriStatusInfoLabel(
            firstPreviewStatusInfo,
            flatten = false,
            overflowAfter = 20,
            modifier = Modifier
        )
    }
}
