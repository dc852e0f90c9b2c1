/*
 * Works along a main axis that is horizontal for rows and vertical for columns. measure first
 * measures each child once and groups the placeables into lines, recording each line's thickness
 * and cross-axis offset through endLine. It then hands those lists to a placement lambda that
 * applies the alignments. Running totals sit in IntRef holders so the companion's endLine can
 * update them in place.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Measure policy that places children in lines along the main axis and starts
 * a new line when the next child does not fit.
 */
class FlowRowMeasurePolicy(
    private val orientation: LayoutOrientation,
    private val maxLines: Int?,
    private val mainAxisSpacing: Dp,
    private val mainAxisSize: SizeMode,
    private val crossAxisSpacing: Dp,
    private val mainAxisAlignment: MainAxisAlignment,
    private val lineMainAxisAlignment: MainAxisAlignment,
    private val crossAxisAlignment: FlowCrossAxisAlignment,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Parallel lists indexed by line: its placeables, its thickness across the main axis, and
        // its starting cross-axis offset.
        val lines = ArrayList<List<Placeable>>()
        val crossAxisSizes = ArrayList<Int>()
        val crossAxisPositions = ArrayList<Int>()

        val linePlaceables = mutableListOf<Placeable>()

        val mainAxisMax = Ref.IntRef()
        val crossAxisTotal = Ref.IntRef()
        val mainAxisLineTotal = Ref.IntRef()
        val crossAxisLineMax = Ref.IntRef()

        val minMainAxisMin =
            if (orientation == LayoutOrientation.Horizontal) constraints.minWidth else constraints.minHeight
        val maxMainAxisMax =
            if (orientation == LayoutOrientation.Horizontal) constraints.maxWidth else constraints.maxHeight
        val minCrossAxisMin =
            if (orientation == LayoutOrientation.Horizontal) constraints.minHeight else constraints.minWidth
        // Children are limited on the main axis only, with zero minimums and an unbounded cross
        // axis, so each keeps its own cross size.
        val childConstraints =
            if (orientation == LayoutOrientation.Horizontal) {
                Constraints(maxWidth = maxMainAxisMax)
            } else {
                Constraints(maxHeight = maxMainAxisMax)
            }

        for (measurable in measurables) {
            val placeable = measurable.measure(childConstraints)

            // With a 100 px limit, 8 px spacing and children 40, 40 and 30, the second child gives
            // 88 and stays on the line, while the third would give 126 and opens a new one. An
            // empty line always takes the child, so no closed line is ever empty.
            if (
                linePlaceables.isNotEmpty() &&
                mainAxisLineTotal.element +
                mainAxisSpacing.roundToPx() +
                (if (orientation == LayoutOrientation.Horizontal) placeable.width else placeable.height) >
                maxMainAxisMax
            ) {

                // With maxLines set, the open line becomes the last one once maxLines - 1 lines
                // are closed. For maxLines 2 the first wrap closes line one, the second wrap stops
                // the loop, and the open line is closed after it. The child that triggered the
                // stop and every later child are never measured.
                if (maxLines != null && lines.size >= maxLines - 1) {
                    break
                }

                endLine(
                    lines,
                    crossAxisTotal,
                    this,
                    crossAxisSpacing,
                    linePlaceables,
                    crossAxisSizes,
                    crossAxisLineMax,
                    crossAxisPositions,
                    mainAxisMax,
                    mainAxisLineTotal
                )
            }

            if (linePlaceables.isNotEmpty()) {
                mainAxisLineTotal.element += mainAxisSpacing.roundToPx()
            }
            linePlaceables.add(placeable)
            mainAxisLineTotal.element +=
                if (orientation == LayoutOrientation.Horizontal) placeable.width else placeable.height
            crossAxisLineMax.element = max(
                crossAxisLineMax.element,
                if (orientation == LayoutOrientation.Horizontal) placeable.height else placeable.width
            )
        }

        // The last open line, including one left by the break, is closed here. With no children
        // nothing is added, and both sizes fall back to the minimums unless Expand applies.
        if (linePlaceables.isNotEmpty()) {
            endLine(
                lines,
                crossAxisTotal,
                this,
                crossAxisSpacing,
                linePlaceables,
                crossAxisSizes,
                crossAxisLineMax,
                crossAxisPositions,
                mainAxisMax,
                mainAxisLineTotal
            )
        }

        // Expand fills a bounded main axis; otherwise the layout takes its longest line, raised to
        // the incoming minimum.
        val mainAxisLayoutSize =
            if (maxMainAxisMax != Constraints.Infinity && mainAxisSize == SizeMode.Expand) {
                maxMainAxisMax
            } else {
                max(mainAxisMax.element, minMainAxisMin)
            }
        val crossAxisLayoutSize = max(crossAxisTotal.element, minCrossAxisMin)

        val layoutWidth =
            if (orientation == LayoutOrientation.Horizontal) mainAxisLayoutSize else crossAxisLayoutSize
        val layoutHeight =
            if (orientation == LayoutOrientation.Horizontal) crossAxisLayoutSize else mainAxisLayoutSize

        return layout(
            layoutWidth,
            layoutHeight,
            placementBlock = FlowRowLayoutLambda(
                lines,
                maxLines,
                this,
                mainAxisSpacing,
                mainAxisAlignment,
                lineMainAxisAlignment,
                orientation,
                mainAxisLayoutSize,
                crossAxisAlignment,
                crossAxisSizes,
                crossAxisPositions
            )
        )
    }

    companion object {
        private fun endLine(
            lines: MutableList<List<Placeable>>,
            crossAxisTotal: Ref.IntRef,
            density: MeasureScope,
            crossAxisSpacing: Dp,
            linePlaceables: MutableList<Placeable>,
            crossAxisSizes: MutableList<Int>,
            crossAxisLineMax: Ref.IntRef,
            crossAxisPositions: MutableList<Int>,
            mainAxisMax: Ref.IntRef,
            mainAxisLineTotal: Ref.IntRef
        ) {
            if (lines.isNotEmpty()) {
                crossAxisTotal.element += with(density) { crossAxisSpacing.roundToPx() }
            }
            lines += linePlaceables.toList()
            crossAxisSizes += crossAxisLineMax.element
            crossAxisPositions += crossAxisTotal.element
            crossAxisTotal.element += crossAxisLineMax.element
            mainAxisMax.element = max(mainAxisMax.element, mainAxisLineTotal.element)
            linePlaceables.clear()
            mainAxisLineTotal.element = 0
            crossAxisLineMax.element = 0
        }
    }
}
