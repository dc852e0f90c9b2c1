/*
 * Holds a composable lambda that calls fioriNumericKpi with fixed data: value "65" with unit "%",
 * LARGE size, a centred "Increase" label, and null indicator and emphasis.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import kpi.FioriNumericKpiData
import kpi.FioriNumericKpiLabel

/**
 * ProgressViewLambda2 passes this lambda as the body of fioriProgressViewKpi.
 */
internal val ProgressViewLambda1: @Composable () -> Unit = {
    fioriNumericKpi(
        kpiData = FioriNumericKpiData(
            value = "65",
            size = FioriNumericKpiSize.LARGE,
            unit = "%",
            indicator = null,
            emphasis = null,
            label = FioriNumericKpiLabel(
                text = "Increase",
                alignment = FioriNumericKpiAlignment.CENTER,
            ),
        ),
    )
}
