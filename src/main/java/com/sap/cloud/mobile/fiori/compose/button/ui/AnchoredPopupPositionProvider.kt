/*
 * Positions a popup centered over its anchor, shifted by the x offset, and above it by a pixel
 * gap. It moves below the anchor when that would cross the window top. The offsets are State
 * values read on each placement.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

class AnchoredPopupPositionProvider(
    private val xOffset: State<Float>,
    private val yOffset: State<Float>,
    private val gapPx: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Start with center-aligned position
        val x = anchorBounds.left.plus(
            xOffset.value.roundToInt()
        ).plus(
            (anchorBounds.width - popupContentSize.width) / 2
        )

        // Example: anchor top 100, popup height 40, yOffset 0 and gap 8 give topY 52. An anchor
        // top of 30 gives -18, which moves the popup below.
        val topY = anchorBounds.top - popupContentSize.height + yOffset.value.roundToInt() - gapPx

        // Place the popup below the anchor when it does not fit above it
        val y = if (topY < 0)
            // Below the anchor only the gap applies; yOffset is not added here.
            anchorBounds.bottom + gapPx
        else
            topY

        return IntOffset(x, y)
    }
}
