/*
 * Passes ProgressViewLambda1 as the body of fioriProgressViewKpi, with a long fixed title and no
 * size argument.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable

internal val ProgressViewLambda2: @Composable () -> Unit = {
    fioriProgressViewKpi(
        title = "Title is very long text and can wrap in the second line and gets truncates at the end ",
        body = ProgressViewLambda1,
    )
}
