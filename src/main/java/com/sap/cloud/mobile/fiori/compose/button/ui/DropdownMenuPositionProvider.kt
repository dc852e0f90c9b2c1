/*
 * Places a popup menu beside its anchor by working out a horizontal and a vertical position on
 * their own and then joining them into a top-left offset. For each axis it builds a fixed list of
 * candidate positions from the alignment helpers set up at construction and takes the first one
 * that passes a fit test. If none passes, it falls back to the last candidate. Every result is
 * also passed to onPositionCalculated together with the anchor bounds.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Positions a dropdown menu next to its anchor and reports the resulting bounds.
 */
internal class DropdownMenuPositionProvider(
  val contentOffset: DpOffset,
  val density: Density,
  val isLeft: Boolean,
  val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit
) : PopupPositionProvider {
  /**
   * 0.dp rounds to 0 px, so the vertical fit test below reduces to lying fully inside the window
   * height.
   */
  val verticalMargin = with(density) {
    0.dp.roundToPx()
  }

  /**
   * The four anchor helpers turn contentOffset into pixels once, at construction, with the given
   * density.
   */
  private val startAnchor = HorizontalMenuOffset(
    menuAlignment = Alignment.Start,
    anchorAlignment = Alignment.Start,
    offset = contentOffset.x.let { with(density) { it.roundToPx() } },
  )
  private val endAnchor = HorizontalMenuOffset(
    menuAlignment = Alignment.End,
    anchorAlignment = Alignment.End,
    offset = contentOffset.x.let { with(density) { it.roundToPx() } },
  )

  private val belowAnchor = VerticalOffsetProvider(
    menuAlignment = Alignment.Top,
    anchorAlignment = Alignment.Bottom,
    offset = contentOffset.y.let { with(density) { it.roundToPx() } },
  )
  private val aboveAnchor = VerticalOffsetProvider(
    menuAlignment = Alignment.Bottom,
    anchorAlignment = Alignment.Top,
    offset = contentOffset.y.let { with(density) { it.roundToPx() } },
  )
  private val centerAnchor = VerticalOffsetProvider(
    menuAlignment = Alignment.CenterVertically,
    anchorAlignment = Alignment.Top,
    offset = contentOffset.y.let { with(density) { it.roundToPx() } },
  )
  /**
   * These two are the final fallbacks for the vertical axis; only one of them joins the candidate
   * list on each call.
   */
  private val leftAlignedOffset = VerticalMenuPositionProvider(
    verticalAlignment = Alignment.Top,
    margin = verticalMargin,
  )
  private val rightAlignedOffset = VerticalMenuPositionProvider(
    verticalAlignment = Alignment.Bottom,
    margin = verticalMargin,
  )

  override fun calculatePosition(
    anchorBounds: IntRect,
    windowSize: IntSize,
    layoutDirection: LayoutDirection,
    popupSize: IntSize
  ): IntOffset {
    // Candidate x is anchor left + anchor alignment − menu alignment + offset, for example LTR,
    // left 100, anchor width 40, popup width 200, offset 0: end gives 100+40−200 = −60, start
    // gives 100.
    val horizontalAnchor = listOf(endAnchor, startAnchor).map {
      val anchorAlignmentOffset = it.anchorAlignment.align(0, anchorBounds.width, layoutDirection)
      val menuAlignmentOffset = -it.menuAlignment.align(0, popupSize.width, layoutDirection)
      // The offset is mirrored for right-to-left layouts
      val resolvedOffset = if (layoutDirection == LayoutDirection.Ltr) it.offset else -it.offset
      anchorBounds.left + anchorAlignmentOffset + menuAlignmentOffset + resolvedOffset
    }
    // A candidate is accepted only when x is non-negative and isLeft is false; with isLeft true
    // nothing matches, so the start candidate (the last one) is always used.
    val fittingHorizontal = horizontalAnchor.firstOrNull { it >= 0 && !isLeft }

    val horizontal = fittingHorizontal ?: horizontalAnchor.last()

    // Anchors in the upper half of the window align to the top, the others to the bottom
    val verticalOffsetProvider =
      if (anchorBounds.center.y < windowSize.height / 2) leftAlignedOffset
      else rightAlignedOffset

    // Tried in order: above, below, centred, then the top- or bottom-aligned fallback chosen
    // above, for example anchor top 300, height 40, popup 200: above = 300+0−200 = 100.
    val verticalAnchors = listOf(aboveAnchor, belowAnchor, centerAnchor, verticalOffsetProvider).map {
      with(it) { calculatePosition(anchorBounds, windowSize, popupSize.height) }
    }
    val verticalAnchor = verticalAnchors.firstOrNull {
      // With window height 1000, 100 and 100+200 fit, so above wins; with anchor top 100, above
      // gives −100 and fails, and below gives 140.
      it >= verticalMargin && it + popupSize.height <= windowSize.height - verticalMargin
    }

    // If no vertical candidate fits, the last one (the fallback chosen from the anchor's half of
    // the window) is used.
    val topLeftorTopRight = IntOffset(horizontal, verticalAnchor ?: verticalAnchors.last())
    // The reported menu rectangle starts at the chosen offset and has the popup's measured size.
    onPositionCalculated(anchorBounds, IntRect(topLeftorTopRight, popupSize))

    return topLeftorTopRight
  }

  /**
   * The private anchor helpers are left out because they are derived from contentOffset and
   * density.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DropdownMenuPositionProvider) return false

    if (contentOffset != other.contentOffset) return false
    if (density != other.density) return false
    if (isLeft != other.isLeft) return false
    if (verticalMargin != other.verticalMargin) return false
    if (onPositionCalculated != other.onPositionCalculated) return false

    return true
  }

  /**
   * Uses the same fields as equals, so equal providers hash alike.
   */
  override fun hashCode(): Int {
    var result = contentOffset.hashCode()
    result = 31 * result + density.hashCode()
    result = 31 * result + isLeft.hashCode()
    result = 31 * result + verticalMargin.hashCode()
    result = 31 * result + onPositionCalculated.hashCode()
    return result
  }

  override fun toString(): String {
    return "DropdownMenuPositionProvider(" +
      "contentOffset=${contentOffset}, " +
      "density=$density, " +
      "isLeft=$isLeft, " +
      "verticalMargin=$verticalMargin, " +
      "onPositionCalculated=$onPositionCalculated" +
      ")"
  }
}
