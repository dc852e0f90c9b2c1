/*
 * Hosts FioriStatusInfoLabelLambda1 in a Surface capped at 250dp wide.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FioriStatusInfoLabelLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 8dp padding applies within the 250dp cap, leaving the label at most 234dp (250 −
        // 2×8) of width.
        Surface(
            modifier = Modifier.widthIn(max = 250.dp).padding(8.dp),
            content = FioriStatusInfoLabelLambda1
        )
    }
}
