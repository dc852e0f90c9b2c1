/*
 * Places ProgressViewLambda2 as the content of a Material 3 Surface.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ProgressViewLambda3: @Composable () -> Unit = {
    Surface(content = ProgressViewLambda2)
}
