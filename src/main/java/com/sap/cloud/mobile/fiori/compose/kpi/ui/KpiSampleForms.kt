package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize
import kpi.FioriNumericKpiData

/** [FioriNumericKpi] under the name and parameter the progress-view samples call it with. */
@Composable
internal fun fioriNumericKpi(kpiData: FioriNumericKpiData, modifier: Modifier = Modifier) =
    FioriNumericKpi(data = kpiData, modifier = modifier)

/** [FioriProgressViewKpi] under the names the progress-view samples use: its caption [title] and its [body]. */
@Composable
internal fun fioriProgressViewKpi(
    title: String?,
    size: FioriProgressViewKpiSize = FioriProgressViewKpiSize.LARGE,
    body: @Composable () -> Unit,
) = FioriProgressViewKpi(value = title, size = size, kpi = body)

/** What the large progress-view preview shows: the long-titled progress view on a surface. */
internal val PreviewProgressViewSample: @Composable () -> Unit get() = ProgressViewLambda3

/** What the small progress-view preview shows: the small progress view on a surface. */
internal val PreviewProgressViewSmallSample: @Composable () -> Unit get() = ProgressViewLambda6
