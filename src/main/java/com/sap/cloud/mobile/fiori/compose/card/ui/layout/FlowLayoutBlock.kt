/*
 * Placement step for a flow layout. Once measurement has split the children into rows and worked
 * out each row's cross-axis size and offset, invoking this object inside a PlacementScope
 * positions every child. crossAxisSizes and crossAxisOffsets are indexed by row, so they need one
 * entry for each row that gets placed.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Places each row along the main axis and aligns its items on the cross axis.
internal class FlowLayoutBlock(
  val rows: ArrayList<List<Placeable>>,
  val maxRows: Int?,
  val density: MeasureScope,
  val spacing: Dp,
  val mainAxisArrangement: MainAxisAlignment,
  val lastLineArrangement: MainAxisAlignment,
  val orientation: LayoutOrientation,
  val mainAxisLength: Int,
  val crossAxisAlignment: FlowCrossAxisAlignment,
  val crossAxisSizes: ArrayList<Int>,
  val crossAxisOffsets: ArrayList<Int>,
) : Function1<PlacementScope, Unit> {
  override fun invoke(it: PlacementScope) {
    with(it) {
      // Rows at index maxRows or beyond are skipped entirely; a null maxRows places all of them.
      rows.forEachIndexed { rowIndex: Int, row: List<Placeable> ->
        if (maxRows != null && rowIndex >= maxRows) return@forEachIndexed
        // Each size includes the spacing after it, except for the last item, so arrange leaves
        // gaps between items. Widths 50, 60 and 70 with a spacing of 8 px give 58, 68 and 70.
        val mainAxisSizes = IntArray(row.size) {
          val size = row[it]
          (if (orientation == LayoutOrientation.Horizontal) size.width else size.height) +
            if (it < row.lastIndex) density.run { spacing.roundToPx() } else 0
        }
        val outPosition = IntArray(row.size)
        // Only the final row uses lastLineArrangement.
        if (rowIndex < rows.lastIndex) {
          mainAxisArrangement.arrangement.arrange(
            density, mainAxisLength, mainAxisSizes, outPosition,
          )
        } else {
          lastLineArrangement.arrangement.arrange(
            density, mainAxisLength, mainAxisSizes, outPosition,
          )
        }
        row.forEachIndexed { columnIndex: Int, placeable: Placeable ->
          val crossAxis = when (crossAxisAlignment) {
            // Centering a zero size in a box as tall as the free cross space yields half of that
            // space. A row of 40 with an item of 30 gives 5; End gives the full 10.
            FlowCrossAxisAlignment.Center -> Alignment.Center.align(
              IntSize.Zero,
              IntSize(
                width = 0,
                height = crossAxisSizes[rowIndex] - if (orientation == LayoutOrientation.Horizontal) placeable.height else placeable.width,
              ),
              LayoutDirection.Ltr,
            ).y
            FlowCrossAxisAlignment.End -> crossAxisSizes[rowIndex] - if (orientation == LayoutOrientation.Horizontal) placeable.height else placeable.width
            FlowCrossAxisAlignment.Start -> 0
          }
          if (orientation == LayoutOrientation.Horizontal) {
            placeable.place(outPosition[columnIndex], crossAxisOffsets[rowIndex] + crossAxis)
          } else {
            placeable.place(crossAxisOffsets[rowIndex] + crossAxis, outPosition[columnIndex])
          }
        }
      }
    }
  }
}
