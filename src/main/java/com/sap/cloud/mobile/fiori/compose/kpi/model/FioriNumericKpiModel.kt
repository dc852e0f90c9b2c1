package com.sap.cloud.mobile.fiori.compose.kpi.model

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import kotlinx.parcelize.Parcelize

/** The size of a numeric KPI, which picks its text styles and dimensions. */
enum class FioriNumericKpiSize { SMALL, MEDIUM, LARGE }

/** Where a KPI's label, and the KPI with it, is aligned. */
enum class FioriNumericKpiAlignment { START, CENTER, END }

/** The direction of a KPI's trend marker. */
enum class FioriNumericKpiTrendType { UP, DOWN }

/** The label under a KPI, in a semantic [color], aligned to [alignment], on at most [maxLines] lines. */
@Parcelize
data class FioriNumericKpiLabel(
    val text: String,
    val color: FioriSemanticColors = FioriSemanticColors.NEUTRAL,
    val alignment: FioriNumericKpiAlignment = FioriNumericKpiAlignment.END,
    val maxLines: Int = 1,
) : Parcelable

/** A trend marker shown before a KPI's value: its direction and semantic color, said as [contentDescription]. */
@Parcelize
data class FioriNumericKpiTrend(
    val type: FioriNumericKpiTrendType,
    val color: FioriSemanticColors = FioriSemanticColors.NEUTRAL,
    val contentDescription: String = "",
) : Parcelable

/** The size of a progress-view KPI: its ring, stroke and caption width. */
enum class FioriProgressViewKpiSize { LARGE, SMALL }
