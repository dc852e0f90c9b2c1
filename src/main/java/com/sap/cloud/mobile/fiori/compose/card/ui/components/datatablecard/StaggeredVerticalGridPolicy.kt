/*
 * Measures children into a staggered vertical grid. The number of columns is how many
 * minColumnWidth columns fit in the maximum width. Each child is measured at one shared column
 * width and put into whichever column is currently shortest, and its offset is stored. The
 * measured list and the offsets then go to StaggeredVerticalGridPlacement for the placement pass.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.floor

class StaggeredVerticalGridPolicy(private val minColumnWidth: Dp) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val positions = mutableMapOf<Placeable, Pair<Int, Int>>()
        // A column count cannot be derived from an infinite width, so unbounded width is rejected.
        if (!constraints.hasBoundedWidth) {
            throw IllegalStateException("Unbounded width not supported")
        }
        // Integer division: for example, 1000 px wide with a 300 px minimum gives 3 columns.
        var columnCount =
            floor((constraints.maxWidth / minColumnWidth.roundToPx()).toFloat()).toInt()
        // A minimum column width wider than the space would give 0, so at least one column is
        // kept.
        if (columnCount <= 0) {
            columnCount = 1
        }
        // Leaves a 16 px gap between adjacent columns; the example gives (1000 − 2 × 16) / 3 = 322
        // px.
        val spaceWidth = (constraints.maxWidth - (columnCount - 1) * 16) / columnCount
        val columnConstrains = constraints.copy(
            minWidth = constraints.minWidth.coerceAtMost(spaceWidth),
            maxWidth = spaceWidth
        )
        val columnHeights = IntArray(columnCount) { 0 }
        // Measure each item with the calculated constraints and put it into the shortest column
        val placeables = measurables.map { measurable ->
            val column = columnHeights
                .withIndex()
                .minByOrNull { it.value }
                ?.index ?: 0
            val placeable = measurable.measure(columnConstrains)
            // x steps by column width plus gap; column 2 in the example sits at 2 × 322 + 2 × 16 =
            // 676 px.
            positions[placeable] = Pair(spaceWidth * column + column * 16, columnHeights[column])
            // Adds 24 px vertical spacing after each item, so the column bottom includes a
            // trailing gap.
            columnHeights[column] += 24 + placeable.height
            placeable
        }
        // The layout is as tall as the tallest column, clamped to the constraints; with no
        // children every column is 0, so the result is minHeight.
        val height = columnHeights
            .maxOrNull()
            ?.coerceIn(constraints.minHeight, constraints.maxHeight)
            ?: constraints.minHeight

        return layout(
            width = constraints.maxWidth,
            height = height,
            placementBlock = StaggeredVerticalGridPlacement(placeables, positions)
        )
    }
}
