/*
 * Draws the scrollbar thumb inside its column. The thumb's height and top offset are fractions of
 * the column height, taken from the scroller state. The column's height in pixels is also written
 * into a shared float ref on every composition, so code holding that ref reads pixel units.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class ScrollbarBoxContent(
    private val scroller: PdfScrollerState,
    private val heightRef: Ref.FloatRef,
    private val colorState: MutableState<Color>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val columnHeight = scope.maxHeight.value
        // The thumb height is recomputed only when the zoom changes; a 600 dp column with a
        // rasterized height fraction of 0.25 gives a 150 dp thumb.
        val rasterHeightDp = remember(scroller.zoomState.value) {
            mutableStateOf(
                (columnHeight * scroller.rasterizedSize.height).dp
            )
        }
        // The second window offset value is a fraction of the column, so 0.5 in a 600 dp column
        // moves the thumb 300 dp down.
        val offsetYDp = columnHeight * scroller.windowOffset.second.toFloat()
        // Density converts the dp height to pixels, because drag amounts arrive in pixels.
        heightRef.element = LocalDensity.current.run { columnHeight.dp.toPx() }
        with(scope) {
            // The thumb is centred horizontally at the top and then shifted, so an offset of
            // zero places it at the column's top.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(rasterHeightDp.value)
                    .align(Alignment.TopCenter)
                    .offset(x = 0.dp, y = offsetYDp.dp)
                    .clip(RoundedCornerShape(5))
                    .background(colorState.value)
            ) // Thumb
        }
    }
}
