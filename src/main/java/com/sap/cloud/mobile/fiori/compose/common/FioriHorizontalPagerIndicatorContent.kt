/*
 * Composable content object that, when invoked with a Composer, renders
 * FioriComposeCommon.horizontalPagerIndicator using the pager state, page count, click callback,
 * colors, dot geometry and shape captured at construction.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

internal class FioriHorizontalPagerIndicatorContent(
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val modifier: Modifier,
    private val onPageClick: (Int) -> Unit,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val dotSize: Float,
    private val dotSpacing: Float,
    private val dotBorderWidth: Float,
    private val dotShape: Shape,
    @Suppress("UNUSED_PARAMETER") changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Ignores the incoming changed value and always passes updateChangedFlags(1), so the flags
     * sent have the low bit set whatever the caller's state.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        FioriComposeCommon.horizontalPagerIndicator(
            pagerState,
            pageCount,
            modifier,
            onPageClick,
            activeColor,
            inactiveColor,
            dotSize,
            dotSpacing,
            dotBorderWidth,
            dotShape,
            composer,
            updateChangedFlags(1)
        )
    }
}
