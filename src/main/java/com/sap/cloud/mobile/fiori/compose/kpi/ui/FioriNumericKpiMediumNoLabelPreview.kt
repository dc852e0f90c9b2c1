/*
 * Previews a single KPI, the negative sample without a label, inside a FioriHorizonTheme Surface
 * for the Compose preview tool.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.kpi.KpiSamples
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Preview
@Composable
fun FioriNumericKpiMediumNoLabelPreview() {
    val kpi = KpiSamples.kpiNegativeNoLabel
    // The Surface uses the same modifier chain as the other previews, and only the Column gets
    // v0_2.g with 1f; there is no Spacer because just one KPI is shown.
    FioriHorizonTheme(content = {
        Surface(modifier = v0_2.i(v0_2.u(Modifier, 450f), 250f), content = {
            Column(modifier = v0_2.g(Modifier, 1f), content = {
                FioriNumericKpi(kpi)
            })
        })
    })
}
