package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/*
Flow row measure policy that handles separators: separators at the edges and the first of two
back-to-back separators are dropped, and a separator is only placed when the next item still fits in the line.
*/
internal class FlowRowLayout(
    private val spacing: Dp,
) : MeasurePolicy {
    /**
     * Measure the size of the container to combine all the children.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Leading and trailing separators are trimmed first, so the kept range starts and ends
        // with a non-separator.
        var startIndex = 0
        var endIndex = measurables.size - 1
        // filter out the dangling separator
        while (startIndex <= endIndex) {
            if (measurables[startIndex].parentData is FioriFlowRowParentData && (measurables[startIndex].parentData as FioriFlowRowParentData).isSeparator) {
                startIndex++
            } else if (measurables[endIndex].parentData is FioriFlowRowParentData && (measurables[endIndex].parentData as FioriFlowRowParentData).isSeparator) {
                endIndex--
            } else {
                break; // neither edge is a separator
            }
        }

        // if no cards are to be shown after filtering out the dangling separators
        if (startIndex > endIndex) {
            // This covers an empty child list (endIndex starts at -1) and a list made only of
            // separators. Both lay out at 0x0.
            return layout(0, 0) {
                //  We don't place anything in this case
            }
        } else {
            val sublist = measurables.subList(startIndex, endIndex + 1)
            val filteredMeasurables = mutableListOf<Measurable>().also { result ->
                sublist.forEachIndexed { i, measurable ->
                    if (measurable.parentData is FioriFlowRowParentData && (measurable.parentData as FioriFlowRowParentData).isSeparator) {
                        // The sublist never ends with a separator, so i + 1 is always in range
                        // here. Of a run of separators only the last is kept.
                        if (sublist[i + 1].parentData is FioriFlowRowParentData && (sublist[i + 1].parentData as FioriFlowRowParentData).isSeparator) {
                            // the next item is a separator too, so this one is dropped
                        } else {
                            result.add(measurable)
                        }
                    } else {
                        result.add(measurable)
                    }
                }
            }

            // measure the child with the entire parent's constraints in width
            val maxWidth = constraints.maxWidth
            val isSeparators = filteredMeasurables.map { measurable ->
                (measurable.parentData as? FioriFlowRowParentData)?.isSeparator
            }
            // Every child is measured with the parent's full constraints, including maxHeight.
            val placeables = filteredMeasurables.map {
                it.measure(constraints)
            }
            // Children skipped during line building keep Offset.Unspecified, and that value is
            // what keeps them from being placed.
            val offsets = MutableList(placeables.size) { Offset.Unspecified }

            var height = 0
            var x = 0f
            var y = 0f
            val lineHeights = mutableListOf<Int>()
            var currentLine = -1
            for (index in placeables.indices) {
                // When x is 0 the line is empty: a separator there is skipped, and any other item
                // starts a new line at the current y.
                if (x == 0f) { // current line is empty
                    if (isSeparators[index] == true) {
                        // guard the leading separator
                        continue
                    } else {
                        currentLine++
                        lineHeights.add(0)
                        offsets[index] = Offset(x, y)
                        x += placeables[index].width
                        lineHeights[currentLine] = maxOf(lineHeights[currentLine], placeables[index].height)
                        continue
                    }
                } else {
                    // not an empty line
                    if (isSeparators[index] == true) { // current card is a separator
                        val rest = maxWidth - x - placeables[index].width
                        // The filtered list never ends with a separator, so index + 1 exists. The
                        // separator is placed only if the item after it also fits on the same
                        // line. Example: with maxWidth 100 and x at 40, a 10-wide separator leaves
                        // rest 50, so a 40-wide item fits.
                        if (placeables[index + 1].width <= rest) {
                            offsets[index] = Offset(x, y)
                            x += placeables[index].width
                            lineHeights[currentLine] = maxOf(lineHeights[currentLine], placeables[index].height)
                        } else {
                            // The separator is dropped and y moves down. currentLine is not
                            // advanced here, because the next item sees x == 0 and opens the new
                            // line itself.
                            y += lineHeights[currentLine].plus(spacing.roundToPx())
                            x = 0f
                        }
                    } else { // current widget is not a separator
                        val rest = maxWidth - x
                        if (placeables[index].width <= rest) { // able to fit this widget in the current line
                            offsets[index] = Offset(x, y)
                            x += placeables[index].width
                            lineHeights[currentLine] = maxOf(lineHeights[currentLine], placeables[index].height)
                        } else { // current line is full, need to open a new line
                            // If an item is wider than maxWidth on an empty line, it is still
                            // placed through the x == 0 branch. This branch only wraps items that
                            // follow others on the line.
                            y += lineHeights[currentLine].plus(spacing.roundToPx())
                            currentLine++
                            lineHeights.add(0)
                            offsets[index] = Offset(0f, y)
                            x = 0f + placeables[index].width
                            lineHeights[currentLine] = maxOf(lineHeights[currentLine], placeables[index].height)
                        }
                    }
                }
            }
            lineHeights.forEach { height += it }
            height += (lineHeights.size - 1) * spacing.roundToPx()

            // The layout always takes the full maxWidth, whatever the line widths are.
            return layout(maxWidth, height) {
                placeables.forEachIndexed { index, placeable ->
                    // skipped separators keep an unspecified offset and are not placed
                    if (offsets[index] != Offset.Unspecified) {
                        placeable.placeRelative(
                            offsets[index].x.roundToInt(),
                            offsets[index].y.roundToInt(),
                        )
                    }
                }
            }
        }
    }
}
