package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Wraps FioriDataTableLambda5 in a Surface. It uses the same 300f, 250f and 8f modifier chain as
 * the other four wrappers.
 */
internal val FioriDataTableLambda6: @Composable () -> Unit = {
    Surface(
        modifier = v0_2.i(
            v0_2.u(Modifier, 300f),
            250f
        ).padding(8.dp),
        content = FioriDataTableLambda5
    )
}
