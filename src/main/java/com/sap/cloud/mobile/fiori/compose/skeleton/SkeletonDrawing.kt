@file:JvmName("SkeletonDrawing")

package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

// The drawing of the skeleton nodes. The nodes are Java classes and hand their fields in boxed.

/** Fills the whole area with the shimmer brush. */
fun drawRect(scope: DrawScope, start: Any, end: Any, progress: State<Float>?) {
    scope.drawRect(shimmerBrush(start as Color, end as Color, scope.size, progress))
}

/**
 * Draws [lineCount] shimmer bands stacked evenly, each band height / lineCount tall less a 4px gap
 * painted transparent below it.
 */
fun drawLines(scope: DrawScope, start: Any, end: Any, lineCount: Int, progress: State<Float>?) {
    val size = scope.size
    val brush = shimmerBrush(start as Color, end as Color, size, progress)
    val band = size.height / lineCount
    for (line in 1..lineCount) {
        scope.drawRect(brush, Offset(0f, band * (line - 1)), Size(size.width, band - 4))
        scope.drawRect(Color.Transparent, Offset(0f, band * line - 4), Size(size.width, 4f))
    }
}

/**
 * Fills the area with the shimmer brush and centres the tinted [painter] on it, at [share] of the
 * area and at most [maxSize] on each axis.
 */
fun drawPlaceholder(
    scope: DrawScope,
    start: Any,
    end: Any,
    progress: State<Float>?,
    painter: Painter,
    tint: Any,
    maxSize: Any,
    share: Float,
) {
    val size = scope.size
    scope.drawRect(shimmerBrush(start as Color, end as Color, size, progress))
    val max = maxSize as Size
    val maxWidth = if (max == Size.Unspecified) Float.MAX_VALUE else max.width
    val maxHeight = if (max == Size.Unspecified) Float.MAX_VALUE else max.height
    val iconSize = Size(minOf(size.width * share, maxWidth), minOf(size.height * share, maxHeight))
    val left = (size.width - iconSize.width) / 2f
    val top = (size.height - iconSize.height) / 2f
    scope.translate(left, top) {
        with(painter) { draw(iconSize, colorFilter = ColorFilter.tint(tint as Color)) }
    }
}
