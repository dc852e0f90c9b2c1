package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class CropStateSaver(
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val imageWidth: Float,
    private val imageHeight: Float,
    private val containerSize: Size,
    private val maxScale: Float
): Saver<ZoomState, Any> {
    /**
     * Save a bundle with the x/y centered offset and the scaled image width;
     * re-render the view with these values on rotation. These values are used
     * to compute the zoom level and viewport offsets
     */
    override fun SaverScope.save(value: ZoomState) = Bundle().apply {
        putFloat("x", value.centeredOffset.x)
        putFloat("y", value.centeredOffset.y)
        // Key "width" holds minScale, which restore sets to the scaled image width rather than a
        // scale factor.
        putFloat("width", value.minScale)
    }

    /**
     * Restore the view after rotation using the saved zoom/centered offset
     */
    override fun restore(value: Any): ZoomState {
        val bundle = value as Bundle
        val newState = ZoomState(viewportWidth, viewportHeight, imageWidth, imageHeight, containerSize, maxScale)
        val offset = Offset(bundle.getFloat("x"), bundle.getFloat("y"))
        // Saved width over image width gives the zoom, e.g. 2000 / 1000 = 2, clamped to
        // 1..maxScale. It is set before updateBounds, whose bounds and offsets are read below.
        newState.zoomState.value = (bundle.getFloat("width") / imageWidth).coerceIn(1f, maxScale)
        newState.updateBounds()

        // Compute the new zoom factor and image dimensions
        val zoom = newState.zoom
        val width = imageWidth * zoom
        val height = imageHeight * zoom
        newState.minScale = width

        // This is the new centered position
        val centeredLeft = offset.x * width
        val centeredTop = offset.y * height

        // Compute the new viewport offsets
        val newLeft = (newState.baseOffset.x + viewportWidth / 2 - centeredLeft).coerceIn(
            newState.offsetCorrection.x,
            (newState.offsetCorrection.x + newState.scaledBounds.width - width).coerceAtLeast(newState.offsetCorrection.x)
        )
        val newTop = (newState.baseOffset.y + viewportHeight / 2 - centeredTop).coerceIn(
            newState.offsetCorrection.y,
            (newState.offsetCorrection.y + newState.scaledBounds.height - height).coerceAtLeast(newState.offsetCorrection.y)
        )
        newState.panOffset = Offset(newLeft, newTop)

        // Compute the offset of the visible area in container coordinates
        val emptySpaceLeft = (newState.baseOffset.x - newLeft).coerceAtLeast(0f) / width
        val left = containerSize.width * emptySpaceLeft
        val emptySpaceTop = (newState.baseOffset.y - newTop).coerceAtLeast(0f) / height
        val top = containerSize.height * emptySpaceTop.let {
            Log.d("ImageViewer", "normalized top is " + emptySpaceTop)
            emptySpaceTop
        }

        // Compute the crop box width/height
        val right = newTop + height
        val screenRight = newState.baseOffset.x + viewportWidth
        val screenBottom = newState.baseOffset.y + viewportHeight
        // Visible width is the overlap of the image and screen spans, capped at the viewport
        // width.
        val cropWidth = (minOf(newLeft + width, screenRight) - maxOf(newLeft, newState.baseOffset.x)).let {
            if (it > viewportWidth) viewportWidth else it
        }
        val relativeWidth = cropWidth / width * containerSize.width
        val cropHeight = (minOf(right, screenBottom) - maxOf(newTop, newState.baseOffset.y)).let {
            if (it > viewportHeight) viewportHeight else it
        }
        val relativeHeight = containerSize.height * (cropHeight / height).let {
            Log.d("ImageViewer", "normalized height is " + it)
            it
        }

        // Update state with new crop dimensions and normalized coordinates of viewport center
        newState.offsetState.value = IntOffset(left.toInt(), top.toInt())
        newState.sizeState.value = IntSize(relativeWidth.toInt(), relativeHeight.toInt())
        // Recomputed from the clamped offsets, so a later save stores the center actually shown.
        newState.centeredOffset = Offset(
            x = (newState.baseOffset.x + viewportWidth / 2 - newLeft) / width,
            y = (newState.baseOffset.y + viewportHeight / 2 - newTop) / height
        )
        return newState
    }
}
