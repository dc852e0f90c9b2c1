/*
 * Previews four small KPIs in a Column inside a FioriHorizonTheme Surface, with a Spacer from
 * v0_2.i and 10f between rows. Two come from KpiSamples and two are built inline, and the inline
 * pair differs only in the icon's Color member and in which extra argument FioriNumericKpi gets.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import app.kpi.KpiSamples
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import kpi.FioriNumericKpiData
import kpi.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Preview
@Composable
fun FioriNumericKpiSmallPreview() {
    // These two samples are passed to FioriNumericKpi with no other arguments.
    val kpi = KpiSamples.kpiPositiveSmall
    val kpi2 = KpiSamples.kpiTimeIcon
    // The inline rows share the number "24", SMALL size, a FioriIcon with fixed arguments and a
    // neutral, end-aligned "Files OK" label; kpi3 passes an explicit Modifier and kpi4 passes
    // kpiColors(Color.g).
    FioriHorizonTheme(content = {
        Surface(modifier = v0_2.i(v0_2.u(Modifier, 450f), 250f), content = {
            Column(modifier = v0_2.g(Modifier, 1f), content = {
                FioriNumericKpi(kpi)
                Spacer(modifier = v0_2.i(Modifier, 10f))
                FioriNumericKpi(kpi2)
                Spacer(modifier = v0_2.i(Modifier, 10f))
                val kpi3 = FioriNumericKpiData(kpiNumber = "24", size = FioriNumericKpiSize.SMALL, buttonTrendIcon = FioriIcon(2131231510, 12, 0L, Color.i, null), label = FioriNumericKpiLabel("Files OK", FioriSemanticColors.NEUTRAL, FioriNumericKpiAlignment.END, 1))
                FioriNumericKpi(kpi3, modifier = Modifier)
                Spacer(modifier = v0_2.i(Modifier, 10f))
                val kpi4 = FioriNumericKpiData(kpiNumber = "24", size = FioriNumericKpiSize.SMALL, buttonTrendIcon = FioriIcon(2131231510, 12, 0L, Color.n, null), label = FioriNumericKpiLabel("Files OK", FioriSemanticColors.NEUTRAL, FioriNumericKpiAlignment.END, 1))
                FioriNumericKpi(kpi4, kpiColors(Color.g))
            })
        })
    })
}
