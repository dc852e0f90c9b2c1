/*
 * Previews the positive medium and positive start samples from KpiSamples in a Column inside a
 * FioriHorizonTheme Surface, separated by a Spacer built from v0_2.i and 10f.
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
fun FioriNumericKpiSmallNonintrinsicPreview() {
    val kpi = KpiSamples.kpiPositiveMedium
    val kpi2 = KpiSamples.kpiPositiveStart
    // Matches the small preview's first two rows: the Column gets v0_2.g with 1f, while the
    // Surface chains v0_2.u with 450f and v0_2.i with 250f.
    FioriHorizonTheme(content = {
        Surface(modifier = v0_2.i(v0_2.u(Modifier, 450f), 250f), content = {
            Column(modifier = v0_2.g(Modifier, 1f), content = {
                FioriNumericKpi(kpi)
                Spacer(modifier = v0_2.i(Modifier, 10f))
                FioriNumericKpi(kpi2)
            })
        })
    })
}
