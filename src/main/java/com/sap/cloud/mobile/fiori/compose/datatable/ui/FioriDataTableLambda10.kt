/*
 * Wraps FioriDataTableLambda9, the headerHiSections table, in a fixed-size Material 3 Surface.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding comes after the size, so the 8 dp inset falls inside the 300 by 250 dp box and leaves
 * the table 284 by 234 dp.
 */
internal val FioriDataTableLambda10: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.width(300.dp).height(250.dp).padding(8.dp),
        content = FioriDataTableLambda9
    )
}
