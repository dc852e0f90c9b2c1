/*
 * Placement step of the toolbar layout. placeables[0] is always placed at offset 0. With three or
 * more placeables, index 1 is placed at x 0 and index 2 is the title; otherwise index 1 is the
 * title. The title moves between titleStartOffset and titleEndOffset by scroll fraction when the
 * animation type is LINEAR_MOVING and both offsets are specified, and is placed at (-1000, -1000)
 * in every other case.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2
import java.util.ArrayList

internal class ToolbarMeasurePolicyMeasure2(
    val placeables: ArrayList<Z_2>,
    val measurePolicy: ToolbarMeasurePolicy,
) : Function1<Y_2, Unit> {
  public override fun invoke(placementScope: Y_2) {
    val toolbarState = measurePolicy.toolbarState
    lateinit var textPlaceable: Z_2
    // At least two placeables are required; with fewer, placeables[1] throws.
    if (placeables.size > 2) {
      textPlaceable = placeables[2]
      if (toolbarState.topAppBarType == TopAppBarType.LARGE && toolbarState.actionSource == ActionSource.FLOATING) {
        Y_2.h(placementScope, placeables[1], 0, placeables[0].b)
      } else {
        val primaryHeight = toolbarState.primaryHeight()
        // For example, primaryOffset -20 and primaryHeight 56 give y 36.
        val y = (toolbarState.primaryOffset() + primaryHeight).toInt()
        Y_2.h(placementScope, placeables[1], 0, y)
      }
      toolbarState.actionRowAlpha.value = 1.0f
    } else {
      textPlaceable = placeables[1]
    }
    Y_2.i(placementScope, placeables[0], 0L)
    // Maps scrollFraction -1, 0 and 1 to 0, 0.5 and 1.
    val fraction = (toolbarState.scrollFraction() + 1.0f) * 0.5f
    val titleEnd = toolbarState.titleEndOffset
    // 9205357640488583168L is a packed offset whose coordinates are both NaN (unspecified)
    if (!d0.b_2.d((titleEnd.value as d0.b_2).a, 9205357640488583168L)
        && !d0.b_2.d((toolbarState.titleStartOffset.value as d0.b_2).a, 9205357640488583168L)) {
      val titleStart = toolbarState.titleStartOffset
      try {
        // Interpolates the title position between its start and end offsets
        val position = d0.b_2.k(
            d0.b_2.l(d0.b_2.j((titleEnd.value as d0.b_2).a, (titleStart.value as d0.b_2).a), fraction),
            (titleStart.value as d0.b_2).a)
        if (toolbarState.animationType() == AnimationType.LINEAR_MOVING) {
          placementScope.e(textPlaceable, d0.b_2.g(position).toInt(), d0.b_2.h(position).toInt(), 0.0f)
        } else {
          placementScope.e(textPlaceable, -1000, -1000, 0.0f)
        }
      } catch (e: IllegalStateException) {
        placementScope.e(textPlaceable, -1000, -1000, 0.0f)
      }
    } else {
      placementScope.e(textPlaceable, -1000, -1000, 0.0f)
    }
  }
}
