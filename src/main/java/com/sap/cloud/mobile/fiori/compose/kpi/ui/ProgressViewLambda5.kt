/*
 * Passes ProgressViewLambda4 as the body of fioriProgressViewKpi, with a fixed title and size
 * SMALL.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize

/**
 * Unlike ProgressViewLambda2, this call sets size explicitly.
 */
internal val ProgressViewLambda5: @Composable () -> Unit = {
    fioriProgressViewKpi(
        title = "Title can wrap in two lines and gets truncated at the end of the two lines.",
        size = FioriProgressViewKpiSize.SMALL,
        body = ProgressViewLambda4,
    )
}
