/*
 * Flows children into rows, starting a new row when the next child would pass the maximum width.
 * measure measures each child with the incoming constraints and walks the children once, keeping
 * the running x and y in one Long. It records each child with its offset, and the placement block
 * then places each child at that offset.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import unit.LayoutConstraints
import unit.PackedOffset

internal class MultiLineChipLayout(
    val horizontalSpacing: Float,
    val verticalSpacing: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {

        val horizontalSpacePx = horizontalSpacing.i0().toInt()
        val verticalSpacePx = verticalSpacing.i0().toInt()

        val placeables = measurables.map { it.measure(constraints) }
        // offsets pack x into the high and y into the low 32 bits
        var currentOffSet = 0L
        var placableOffSetPairs: MutableList<Pair<Placeable, PackedOffset>> = mutableListOf()

        placeables.forEach { placeable ->
            val currentX = (currentOffSet shr 32).toInt()
            // A child that starts a row, at x 0, never wraps, so a child wider than maxWidth sits
            // alone at x 0 instead of opening an empty row; e.g. maxWidth 300, x 250 and a 80 give
            // 330, which wraps.
            if (currentX > 0f && currentX + placeable.a > LayoutConstraints.maxWidth(constraints)) {
                // x resets to 0 and y advances by placeable.b plus verticalSpacePx, e.g. y 0, b
                // 40 and spacing 8 give y 48.
                currentOffSet = ((currentOffSet and 0xffffffffL).toInt() + placeable.b + verticalSpacePx).toLong() and 0xffffffffL or (0L shl 32)
            }
            val pair = Pair(placeable, PackedOffset(currentOffSet))
            currentOffSet = PackedOffset.copy(
                currentOffSet,
                (currentOffSet shr 32).toInt() + placeable.a + verticalSpacePx,
                0,
                2
            )
            placableOffSetPairs.add(pair)
        }

        // Height is the last child's b plus its y, e.g. y 48 and b 40 give 88; with no children it
        // is 0, while width is always maxWidth.
        val layoutHeight = placableOffSetPairs.lastOrNull()?.let {
            it.first.b + (it.second.packedValue and 0xffffffffL).toInt()
        } ?: 0

        return layout(width = LayoutConstraints.maxWidth(constraints), height = layoutHeight) {
            placableOffSetPairs.forEach { (placeable, offSet) ->
                placeable.place((offSet.packedValue shr 32).toInt(), (offSet.packedValue and 0xffffffffL).toInt())
            }
        }
    }
}
