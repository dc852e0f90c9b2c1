/*
 * Places the already-measured children of a flow layout one line at a time. With Horizontal
 * orientation each line is a row and the main axis is x; otherwise each line is a column and the
 * main axis is y. For each line within maxLines, it sizes the children with spacing, lets the
 * chosen arrangement compute their main-axis starts, then offsets each child across the line
 * according to crossAxisAlignment. crossAxisPositions and crossAxisSpaces supply each line's start
 * and extent and need an entry for every placed line.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class FlowRowLayoutLambda(
    private val rowPlaceables: ArrayList<List<Placeable>>,
    private val maxLines: Int?,
    private val density: Density,
    private val mainAxisSpacing: Dp,
    private val mainAxisAlignment: MainAxisAlignment,
    private val lastMainAxisAlignment: MainAxisAlignment,
    private val orientation: LayoutOrientation,
    private val mainAxisLayoutSize: Int,
    private val crossAxisAlignment: FlowCrossAxisAlignment,
    private val crossAxisSpaces: ArrayList<Int>,
    private val crossAxisPositions: ArrayList<Int>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // A null maxLines places every line; lines from index maxLines onward are skipped and
        // never placed.
        rowPlaceables.forEachIndexed { rowIndex: Int, placeables: List<Placeable> ->
            if (maxLines == null || rowIndex < maxLines) {
                // Spacing is added after every child except the last; for example, widths 30, 40
                // and 50 with 8px spacing give sizes 38, 48 and 50.
                val childMainAxisSizes = IntArray(placeables.size) { index: Int ->
                    val placeable = placeables[index]
                    (if (orientation == LayoutOrientation.Horizontal) placeable.width else placeable.height) +
                        if (index < placeables.lastIndex) density.run { mainAxisSpacing.roundToPx() } else 0
                }

                // Only the entry at rowPlaceables.lastIndex takes lastMainAxisAlignment.
                val arrangement = if (rowIndex < rowPlaceables.lastIndex) {
                    mainAxisAlignment.arrangement
                } else {
                    lastMainAxisAlignment.arrangement
                }
                val mainAxisPositions = IntArray(placeables.size)
                with(arrangement) {
                    density.arrange(mainAxisLayoutSize, childMainAxisSizes, mainAxisPositions)
                }
                placeables.forEachIndexed { index: Int, it: Placeable ->
                    val crossAxisOffset = when (crossAxisAlignment) {
                        FlowCrossAxisAlignment.Start -> 0
                        // Centers the leftover cross-axis space: a line extent of 40 and a child
                        // height of 24 leave 16, so the offset is 8; End would give 16.
                        FlowCrossAxisAlignment.Center -> Alignment.CenterVertically.align(
                            0,
                            crossAxisSpaces[rowIndex] - if (orientation == LayoutOrientation.Horizontal)
                                it.height else it.width
                        )
                        FlowCrossAxisAlignment.End -> {
                            crossAxisSpaces[rowIndex] - if (orientation == LayoutOrientation.Horizontal)
                                it.height else it.width
                        }
                    }
                    placementScope.run {
                        if (orientation == LayoutOrientation.Horizontal) {
                            it.place(
                                mainAxisPositions[index],
                                crossAxisPositions[rowIndex] + crossAxisOffset
                            )
                        } else {
                            it.place(
                                crossAxisPositions[rowIndex] + crossAxisOffset,
                                mainAxisPositions[index]
                            )
                        }
                    }
                }
            }
        }
    }
}
