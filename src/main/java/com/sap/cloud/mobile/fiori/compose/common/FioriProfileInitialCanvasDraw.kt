/*
 * Draws a filled circle with a 20dp radius, centered in the draw scope and in the color held in
 * colorRef; when hasBorder is set, it also strokes a 2dp ring of borderColor on the same circle.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class FioriProfileInitialCanvasDraw(
    private val colorRef: Ref.LongRef,
    private val hasBorder: Boolean,
    private val borderColor: Color
) : Function1<DrawScope, Unit> {
    /**
     * colorRef.element is read on every draw, so a color written to the ref later appears on the
     * next draw.
     */
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // colorRef holds the packed value of a Color
        drawCircle(
            brush = SolidColor(Color(colorRef.element.toULong())),
            radius = 20.dp.toPx(),
            center = center
        )
        if (hasBorder) {
            drawCircle(
                color = borderColor,
                radius = 20.dp.toPx(),
                style = Stroke(width = 2.dp.toPx())
            )
        }
    }
}
