package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The skeleton helpers under the object name the chart skeleton calls them by. */
internal object SkeletonAnimationUtils {
    /** [skeletonColors]: the theme's skeleton base, highlight and tertiary colors. */
    @Composable
    fun skeletonColors() = com.sap.cloud.mobile.fiori.compose.skeleton.skeletonColors()
}

/** The chart skeleton's sizes, as the chart skeleton reads them. */
internal object SkeletonChartModifiers {
    /** The side of the square chart placeholder: [chartHeight] dp. */
    val chartHeight = com.sap.cloud.mobile.fiori.compose.skeleton.chartHeight.dp
}

/** The modifier factory of the animated chart skeleton drawn from the vector resource [resId]. */
internal fun FioriSkeletonChartAnimated(resId: Int): @Composable Modifier.() -> Modifier =
    FioriSkeletonGrayedChartAnimatedLambda(resId).factory
