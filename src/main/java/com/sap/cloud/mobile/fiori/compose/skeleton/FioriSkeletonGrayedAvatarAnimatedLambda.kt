/*
 * Builds a modifier factory that, only while LocalSkeletonLoading reports loading, appends a
 * FioriSkeletonGrayedAvatarAnimatedElement given three skeleton colors, a painter of the resource
 * vector, a square icon size and a looping progress value; otherwise the receiver comes back
 * unchanged.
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
import androidx.compose.ui.unit.Dp

internal class FioriSkeletonGrayedAvatarAnimatedLambda(private val resId: Int) {
  /**
   * The vector is read before the loading check, so resId must name a vector resource even when no
   * skeleton is shown.
   */
  val factory: @Composable Modifier.() -> Modifier = {
    val iconImageVector = ImageVector.vectorResource(resId)
    if (LocalSkeletonLoading.current.isLoading) {
      // Three separate skeletonColors() results each supply one field: primary, secondary, then
      // tertiary, in the element's argument order.
      val gradient1Colors = skeletonColors()
      val gradient2Colors = skeletonColors()
      val shapeColors = skeletonColors()
      // Progress runs linearly from 0 to 1 over 1800 ms and then restarts, so at 900 ms it is 0.5.
      then(
        FioriSkeletonGrayedAvatarAnimatedElement(
          gradient1Colors.primaryColor,
          gradient2Colors.secondaryColor,
          shapeColors.tertiaryColor,
          rememberVectorPainter(iconImageVector),
          with(LocalDensity.current) {
            val iconSize = Dp.Unspecified
            // An unspecified icon size maps to the largest possible pixel size
            val iconSizePx = if (iconSize == Dp.Unspecified) Float.MAX_VALUE else iconSize.toPx()
            Size(iconSizePx, iconSizePx)
          },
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
