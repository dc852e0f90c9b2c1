package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wraps FioriDataTableLambda3 in a Surface. It uses the same 300f, 250f and 8f modifier chain as
 * the other four wrappers.
 */
internal val FioriDataTableLambda4: @Composable () -> Unit = {
    Surface(
        modifier = b_2.G(
            v0_2.i(
                v0_2.u(Modifier, 300f),
                250f
            ), 8f
        ),
        content = FioriDataTableLambda3
    )
}
