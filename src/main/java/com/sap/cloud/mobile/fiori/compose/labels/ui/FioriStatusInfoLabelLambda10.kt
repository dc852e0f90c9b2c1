/*
 * Hosts FioriStatusInfoLabelLambda9 in a Surface capped at 480dp wide.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FioriStatusInfoLabelLambda10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding comes after the width cap, so it sits inside the 480dp bound and leaves the
        // label at most 464dp (480 − 2×8).
        Surface(
            modifier = Modifier.widthIn(max = 480.dp).padding(8.dp),
            content = FioriStatusInfoLabelLambda9
        )
    }
}
