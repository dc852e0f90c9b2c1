/*
 * Provides the chart skeleton modifier, whose composed behavior comes entirely from
 * FioriSkeletonChartAnimated.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

val chartHeight: Float = 96F

/**
 * optionFlags is passed through unchanged.
 */
fun Modifier.fioriSkeletonGrayedChartAnimated(optionFlags: Int): Modifier {
    return composed(
        inspectorInfo = NoInspectorInfo,
        factory = FioriSkeletonChartAnimated(optionFlags)
    )
}
