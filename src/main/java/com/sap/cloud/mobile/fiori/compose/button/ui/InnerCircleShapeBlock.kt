/*
 * Traces a full circle into a path, centred on the given size, with a diameter equal to the larger
 * side.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal object InnerCircleShapeBlock : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection /* unused */) {
        // For a 100 by 40 size the radius is 50, so the bounds are (0, -30, 100, 70) and the
        // circle extends past the shorter side.
        val excessR = kotlin.math.max(size.width, size.height) / 2
        val left = size.width / 2 - excessR
        val top = size.height / 2 - excessR
        val right = size.width / 2 + excessR
        val bottom = size.height / 2 + excessR
        with(path) {
            // Upper half first (-180 to 0), then the lower half continues from where it ends,
            // closing the loop.
            arcTo(Rect(left, top, right, bottom), -180f, 180f, false)
            arcTo(Rect(left, top, right, bottom), 0f, 180f, false)
        }
    }
}
