/*
 * Measures one child and grows its layout height so that the block1 bottom-line entries from index
 * onward fit against it. Entry sizes plus spacing are summed until they pass the child's height in
 * dp. The number of entries consumed is stored in the shared offsetRef and reported through
 * onOffset, and the child's position in the list selects the first, middle or last placement
 * block.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class PlaceElementInRightLayout(
    private val density: Density,
    private val state: FioriCellContentState,
    private val index: Int,
    private val spacing: Dp,
    private val offsetRef: Ref.IntRef,
    private val onOffset: (Int) -> Unit,
    private val extraOffset: Float
) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
    measureScope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The limit is the placeable's height, not its width, in dp; a 40 px child at density 2
        // gives 20.
        val currentX: Float = placeable.height.let {
            with(density) { it.toDp().value }
        }
        val block1BottomLines = state.block1LineBottomLine
        val layoutWidth = currentX
        val totalWidth: Float
        if (index < block1BottomLines.size) {
            val elements = block1BottomLines.subList(index, block1BottomLines.size)
            var accumulator = 0F
            var count = 0
            for (element in elements) {
                val data = element.value as BaselineInfo
                // The entry that crosses the limit is still added and counted before the loop
                // stops; with limit 20, spacing 4 and positions 8, 10, 6 the sum goes 12, then 26,
                // and the count is 2.
                if ((accumulator + data.positionDp).compareTo(layoutWidth) > 0) {
                    accumulator += data.positionDp + spacing.value
                    count++
                    break
                }
                accumulator += data.positionDp + spacing.value
                count++
            }
            offsetRef.element = count
            totalWidth = accumulator
        } else {
            // Past the end of the list offsetRef is not written, so onOffset receives the count
            // left from an earlier call.
            totalWidth = 4F
        }
        val offsetWidth = if (totalWidth.compareTo(currentX) > 0) totalWidth - currentX else 0F
        // offsetWidth is treated as dp and converted to pixels; in the example, 26 minus 20 gives
        // 6 dp, which at density 2 adds 12 px of height.
        val totalDp = with(density) { offsetWidth.dp.toPx() }
        val currentIndex = offsetRef.element
        onOffset(currentIndex)
        // Index 0 always takes the first placement, even when its entries also reach the end of
        // the list.
        return if (index == 0) {
            measureScope.layout(placeable.width, placeable.height + totalDp.toInt(),
                placementBlock = PlaceElementInRightFirst(
                    placeable,
                    measureScope, extraOffset
                )
            )
        } else if (index + offsetRef.element == block1BottomLines.size) {
            // The last placement applies when the consumed entries run exactly to the end of the
            // list.
            measureScope.layout(placeable.width, placeable.height + totalDp.toInt(),
                placementBlock = PlaceElementInRightLast(placeable, totalDp, measureScope, extraOffset))
        } else {
            measureScope.layout(placeable.width, placeable.height + totalDp.toInt(),
                placementBlock = PlaceElementInRightMiddle(
                    placeable,
                    measureScope, extraOffset
                ))
        }
    }
}
