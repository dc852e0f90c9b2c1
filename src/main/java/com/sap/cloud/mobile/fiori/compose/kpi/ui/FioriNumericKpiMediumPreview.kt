/*
 * Previews two KPIs, the very long negative sample and the cart icon sample, stacked in a Column
 * in a FioriHorizonTheme Surface, with a Spacer built from v0_2.i and 10f between them.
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
fun FioriNumericKpiMediumPreview() {
    val kpi = KpiSamples.kpiNegativeVeryLong
    val kpi2 = KpiSamples.kpiCartIcon
    // As in the large preview, the Column keeps the bare Modifier and both KPIs use
    // FioriNumericKpi's default arguments.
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
