/*
 * Holds a composable lambda that calls fioriNumericKpi with fixed data: value "65" with unit "%",
 * SMALL size, a centred one-line label, and null indicator and emphasis.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import kpi.FioriNumericKpiData
import kpi.FioriNumericKpiLabel

/**
 * ProgressViewLambda5 uses this lambda as the body of a fioriProgressViewKpi whose size is also
 * SMALL.
 */
internal val ProgressViewLambda4: @Composable () -> Unit = {
    fioriNumericKpi(
        kpiData = FioriNumericKpiData(
            value = "65",
            size = FioriNumericKpiSize.SMALL,
            unit = "%",
            indicator = null,
            emphasis = null,
            label = FioriNumericKpiLabel(
                text = "One line label 123 456 789",
                alignment = FioriNumericKpiAlignment.CENTER,
            ),
        ),
    )
}
