/*
 * Renders the captured numeric KPI data using the style's shape, the config's locale info and a
 * KPI value taken from the cell state.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.sap.cloud.mobile.fiori.compose.kpi.ui.KpiValue
import com.sap.cloud.mobile.fiori.compose.kpi.ui.fioriNumericKpi
import kpi.FioriNumericKpiData

internal class RightAccessoryConsumed7(val cellState: ObjectCellCellState, val style: ObjectCellStyles, val config: ObjectCellConfig, val kpi: FioriNumericKpiData) : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    // This is read through a State delegate, so a change to the KPI style recomposes this block.
    val kpiValue: KpiValue by cellState.kpiStyle()
    fioriNumericKpi(data = kpi, shape = style.shape, kpiValue = kpiValue, localeInfo = config.localeInfo)
  }
}
