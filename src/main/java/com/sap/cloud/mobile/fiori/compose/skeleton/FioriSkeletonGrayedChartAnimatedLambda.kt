/*
 * Builds a modifier factory that, only while LocalSkeletonLoading reports loading, appends a
 * FioriSkeletonGrayedChartAnimatedElement with three skeleton colors, a painter of the resource
 * vector, a square sized from the chart height and a looping progress value; when not loading the
 * receiver comes back unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource

internal class FioriSkeletonGrayedChartAnimatedLambda(private val resId: Int) {
  val factory: @Composable Modifier.() -> Modifier = {
    val iconImageVector = ImageVector.vectorResource(resId)
    if (LocalSkeletonLoading.current.isLoading) {
      // Each of the three results supplies just one color: primary, secondary, then tertiary.
      val gradient1Colors = SkeletonAnimationUtils.skeletonColors()
      val gradient2Colors = SkeletonAnimationUtils.skeletonColors()
      val shapeColors = SkeletonAnimationUtils.skeletonColors()
      // The square side is SkeletonChartModifiers.chartHeight in pixels at the current density;
      // progress goes linearly from 0 to 1 in 1800 ms and then restarts, for example 0.25 at 450
      // ms.
      then(
        FioriSkeletonGrayedChartAnimatedElement(
          gradient1Colors.primaryColor,
          gradient2Colors.secondaryColor,
          shapeColors.tertiaryColor,
          rememberVectorPainter(iconImageVector),
          with(LocalDensity.current) { SkeletonChartModifiers.chartHeight.toPx() }.let { Size(it, it) },
          rememberInfiniteTransition()
            .animateFloat(
              initialValue = 0f,
              targetValue = 1f,
              animationSpec = infiniteRepeatable(animation = tween(1800, easing = LinearEasing)),
            ),
        )
      )
    } else {
      this
    }
  }

}
