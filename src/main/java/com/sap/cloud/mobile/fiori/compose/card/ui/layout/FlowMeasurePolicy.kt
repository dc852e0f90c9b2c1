package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/**
 * FlowMeasurePolicy is a [MeasurePolicy] with a configurable flow algorithm.
 * Also handle the use case where the size of the row or column can be driven from the overall size and not the sum of children.
 */
internal class FlowMeasurePolicy(
    val orientation: LayoutOrientation,
    val maxLines: Int?,
    val mainAxisSpacing: Dp,
    val sizeMode: SizeMode,
    val crossAxisSpacing: Dp,
    val mainAxisAlignment: MainAxisAlignment,
    val lastLineMainAxisAlignment: MainAxisAlignment,

    /** The arrangement of the rows or columns within the flow (cross axis) */
    val crossAxisAlignment: FlowCrossAxisAlignment
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // These three lists are indexed in parallel, one entry per committed line.
        val lines: ArrayList<List<Placeable>> = arrayListOf()
        val crossAxisSizes: ArrayList<Int> = arrayListOf()
        val crossAxisPositions: ArrayList<Int> = arrayListOf()
        var currentLineMainAxisSize = 0
        var currentLineCrossAxisSize = 0
        var currentSequence = arrayListOf<Placeable>()
        var mainAxisMax = 0
        var crossAxisTotal = 0

        val isHorizontal = orientation == LayoutOrientation.Horizontal

        val mainAxisLayoutSize = if (isHorizontal) {
            constraints.minWidth
        } else {
            constraints.minHeight
        }

        // May be Constraints.Infinity, in which case no child ever wraps.
        val mainAxisAvailable = if (isHorizontal) {
            constraints.maxWidth
        } else {
            constraints.maxHeight
        }

        val crossAxisLayoutSize = if (isHorizontal) {
            constraints.minHeight
        } else {
            constraints.minWidth
        }

        // Children are only limited on the main axis.
        val childConstraints = if (isHorizontal) {
            // Minimums are zero and the cross axis is unbounded, so children choose their own
            // cross size.
            Constraints(maxWidth = mainAxisAvailable)
        } else {
            Constraints(maxHeight = mainAxisAvailable)
        }

        val gutterMainAxisNext = mainAxisSpacing.roundToPx()
        val gutterCrossAxisNext = crossAxisSpacing.roundToPx()

        /**
         * Function to commit a line that we've been building.
         * Adds a copy of [currentSequence] to [lines] to perform placement later once the size
         * of the layout is known, records the line's cross axis size and position, adds the line's
         * cross axis size to [crossAxisTotal] and updates [mainAxisMax].
         * Finally resets the [currentLineMainAxisSize], [currentLineCrossAxisSize] and [currentSequence]
         * before starting a new line.
         */
        fun commitCurrentLine() {
            // Spacing goes only between lines. With lines of 20 and 30 and spacing 8, positions
            // are 0 and 28 and the total is 58.
            if (lines.isNotEmpty()) {
                crossAxisTotal += gutterCrossAxisNext
            }
            // The copy is needed because currentSequence is cleared and reused for the next line.
            lines += currentSequence.toList() // Lines hold a copy of the list.
            crossAxisSizes += currentLineCrossAxisSize
            crossAxisPositions += crossAxisTotal
            crossAxisTotal += currentLineCrossAxisSize
            mainAxisMax = max(mainAxisMax, currentLineMainAxisSize)
            currentSequence.clear() // Clear this as building a new line.
            currentLineMainAxisSize = 0
            currentLineCrossAxisSize = 0
        }

        // A child always joins an empty line, even if longer than the space. When a wrap would
        // exceed maxLines, that child and all later ones are dropped unmeasured.
        for (measurable in measurables) {
            val placeable = measurable.measure(childConstraints)

            // If this placeable won't fit on the current line
            if (currentSequence.isNotEmpty() &&
                currentLineMainAxisSize + gutterMainAxisNext +
                placeable.mainAxisSize(isHorizontal) > mainAxisAvailable
            ) {
                // Check the max lines
                if (maxLines != null && lines.size >= maxLines - 1) break

                // Commit the current line
                commitCurrentLine()
            }

            // Spacing goes only between children of the same line.
            if (currentSequence.isNotEmpty()) {
                // Add gutterMainAxisNext
                currentLineMainAxisSize += gutterMainAxisNext
            }

            currentSequence += placeable
            currentLineMainAxisSize += placeable.mainAxisSize(isHorizontal)
            currentLineCrossAxisSize = max(
                currentLineCrossAxisSize,
                placeable.crossAxisSize(isHorizontal)
            )
        }

        // Commit the last line
        if (currentSequence.isNotEmpty()) {
            // The last line has no wrap to commit it, so it is committed here.
            commitCurrentLine()
        }

        // Expand fills the bounded maximum; otherwise the longest line is used, but never less
        // than the minimum.
        mainAxisMax = if (sizeMode == SizeMode.Expand && mainAxisAvailable != Constraints.Infinity) {
            mainAxisAvailable
        } else {
            mainAxisMax.coerceAtLeast(mainAxisLayoutSize)
        }

        val crossAxisMax = crossAxisTotal.coerceAtLeast(crossAxisLayoutSize)

        // The main and cross sizes are mapped back to width and height according to orientation.
        val layoutWidth = if (isHorizontal) mainAxisMax else crossAxisMax
        val layoutHeight = if (isHorizontal) crossAxisMax else mainAxisMax

        // Position our lines!
        return layout(layoutWidth, layoutHeight) {
            lines.forEachIndexed { lineIndex, line ->
                // Main axis size of each child plus the spacing that follows it, except for the last one.
                val childrenMainAxisSizes = IntArray(line.size) { childIndex ->
                    line[childIndex].mainAxisSize(isHorizontal) +
                        if (childIndex < line.lastIndex) mainAxisSpacing.roundToPx() else 0
                }
                // The last line may use its own alignment, e.g. to keep a short final row at the
                // start.
                val arrangement = if (lineIndex < lines.lastIndex) {
                    mainAxisAlignment.arrangement
                } else {
                    lastLineMainAxisAlignment.arrangement
                }
                val mainAxisPositions = IntArray(childrenMainAxisSizes.size)
                with(arrangement) {
                    // Arranged within the full layout size, so any free space is spread according
                    // to the alignment.
                    arrange(mainAxisMax, childrenMainAxisSizes, mainAxisPositions)
                }

                line.forEachIndexed { childIndex, placeable ->
                    val freeCrossAxisSpace = crossAxisSizes[lineIndex] - placeable.crossAxisSize(isHorizontal)
                    // Offset within the line's cross size. A line of 30 holding a child of 20
                    // gives 5 for Center and 10 for End.
                    val crossAxisOffset = if (crossAxisAlignment == FlowCrossAxisAlignment.Center) {
                        freeCrossAxisSpace / 2
                    } else if (crossAxisAlignment == FlowCrossAxisAlignment.End) {
                        freeCrossAxisSpace
                    } else {
                        0
                    }
                    val crossAxisPosition = crossAxisPositions[lineIndex] + crossAxisOffset
                    if (isHorizontal) {
                        // place is not mirrored in right-to-left layouts.
                        placeable.place(x = mainAxisPositions[childIndex], y = crossAxisPosition)
                    } else {
                        placeable.place(x = crossAxisPosition, y = mainAxisPositions[childIndex])
                    }
                }
            }
        }
    }

    /**
     * The Boolean is true for horizontal, where the main axis is the width.
     */
    private fun Placeable.mainAxisSize(orientation: Boolean) =
        if (orientation) this.width else this.height

    private fun Placeable.crossAxisSize(orientation: Boolean) =
        if (orientation) this.height else this.width
}
