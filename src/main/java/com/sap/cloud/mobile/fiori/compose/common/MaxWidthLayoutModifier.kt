/*
 * Caps a child's width at the fraction maxWidth of the incoming maximum width, leaving the height
 * constraints and minimum width as given. With maxWidth 0.5 and constraints 0..400 the child may
 * be up to 200 px wide; the result stays within the incoming range, so a minimum of 250 yields
 * 250. Unbounded widths pass through, and the layout takes the child's measured size.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class MaxWidthLayoutModifier(private val maxWidth: Float) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val minWidth = constraints.minWidth
        val maxHeight = constraints.maxHeight
        val minHeight = constraints.minHeight
        val width = if (constraints.hasBoundedWidth) {
            val adjustedMaxWidth = (constraints.maxWidth * maxWidth).roundToInt()
            adjustedMaxWidth.coerceIn(
                constraints.minWidth,
                constraints.maxWidth
            )
        } else {
            constraints.maxWidth
        }
        val placeable = measurable.measure(
            Constraints(
                minWidth,
                width,
                minHeight,
                maxHeight
            )
        )
        return layout(placeable.width, placeable.height, placementBlock = MaxWidthModifierLayoutLambda(placeable))
    }
}
