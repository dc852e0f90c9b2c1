/*
 * Draw lambda that outlines the switch thumb: it strokes an enlarged rectangle around the content
 * and then draws the content on top.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density

/**
 * Draws a stroked rectangle 1.6 times the content size, centered around the content, beneath the content.
 */
internal class BaseFioriSwitchThumbDraw(
    private val color: Color,
    private val drawDensity : Density
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val size = scope.size
        // Scaling by 1.6 and shifting by -0.3 on each axis centers the larger rectangle. For a 20
        // px thumb, the outline spans 32 px from -6 to 26, reaching 6 px beyond each side.
        val width = size.width * 1.6f
        val height = size.height * 1.6f
        val offsetTopLeft = Offset(size.width * -0.3f, size.height * -0.3f)
        // The stroke width is 2 dp expressed in pixels, for example 6 px at density 3. The stroke
        // straddles the rectangle edge, so half of it lies outside.
        val strokeValue = drawDensity.density * 2
        val stroke = Stroke(
            width = strokeValue
        )
        scope.drawRect(
            color = color,
            topLeft = offsetTopLeft,
            size = Size(width, height),
            style = stroke
        )
        // The content is drawn last, so it covers any part of the stroke that overlaps it.
        scope.drawContent()
    }
}
