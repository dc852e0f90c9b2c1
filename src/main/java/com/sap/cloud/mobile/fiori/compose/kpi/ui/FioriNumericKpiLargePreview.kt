/*
 * Shows the critical large and critical icon samples from KpiSamples, one above the other in a
 * Column, inside a FioriHorizonTheme Surface for the Compose preview tool.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.kpi.KpiSamples
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Preview
@Composable
fun FioriNumericKpiLargePreview() {
    val kpi = KpiSamples.kpiCriticalLarge
    val kpi2 = KpiSamples.kpiCriticalIcon
    // Unlike the small previews, the Column keeps the bare Modifier, while the Surface modifier
    // chains v0_2.u with 450f and then v0_2.i with 250f.
    FioriHorizonTheme(content = {
        Surface(modifier = v0_2.i(v0_2.u(Modifier, 450f), 250f), content = {
            Column(modifier = Modifier, content = {
                FioriNumericKpi(kpi)
                Spacer(modifier = v0_2.i(Modifier, 10f))
                FioriNumericKpi(kpi2)
            })
        })
    })
}
