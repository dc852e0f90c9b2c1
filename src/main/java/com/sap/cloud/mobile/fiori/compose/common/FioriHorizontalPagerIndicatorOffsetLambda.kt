/*
 * Computes the horizontal offset of the pager indicator's active dot from the current page and its
 * scroll fraction, with page indices passed through pageIndexMapper and a vertical offset of zero.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

internal class FioriHorizontalPagerIndicatorOffsetLambda(
    private val pageIndexMapper: (Int) -> Int,
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val dotSize: Int,
    private val dotSpacing: Int
) : Function1<Density, IntOffset> {
    override fun invoke(it: Density): IntOffset {
        val fromPageIndex = pageIndexMapper(pagerState.currentPage)
        val targetPagePositionInfo =
            pageIndexMapper(pagerState.currentPage + sign(pagerState.currentPageOffsetFraction).toInt()) - fromPageIndex
        // Example with the identity mapper, dotSize 8 and dotSpacing 4: page 2 at fraction -0.5
        // targets page 1, giving 2 - 0.5 = 1.5 and x = 12 * 1.5 = 18; results are clamped to
        // 0..pageCount-1.
        val offsetFraction = fromPageIndex + targetPagePositionInfo * abs(pagerState.currentPageOffsetFraction)

        return IntOffset(
            ((dotSize + dotSpacing) * offsetFraction.coerceIn(
                0f, max(0, pageCount - 1).toFloat()
            )).toInt(), 0
        )
    }
}
