/*
 * Computes one candidate top y for a menu by lining up a point on the anchor with a point on the
 * menu and then adding a fixed pixel offset.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

internal data class VerticalOffsetProvider(
  val menuAlignment: Alignment.Vertical,
  val anchorAlignment: Alignment.Vertical,
  val offset: Int
) : MenuPositioner {
  override fun calculatePosition(anchorBounds: IntRect, popupSize: IntSize, measuredContentHeight: Int): Int {
    val parentGlobalBounds = anchorBounds.height.let {
      // For example, Bottom on a 40 px anchor gives 40, and Top gives 0.
      val topToAnchor = anchorAlignment.align(0, it)
      // Negated so the chosen menu point, not the menu top, lands on the anchor point: Bottom with
      // height 200 gives −200.
      val topToMenu = -menuAlignment.align(0, measuredContentHeight)

      anchorBounds.top + topToAnchor + topToMenu + offset
    }

    return parentGlobalBounds
  }

  /**
   * Replaces the generated data-class text with a shorter "Vertical" label that shows the same
   * three fields.
   */
  override fun toString(): String {
    return "Vertical(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
  }
}
