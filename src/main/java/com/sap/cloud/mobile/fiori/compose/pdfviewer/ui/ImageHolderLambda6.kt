package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.PointF

import androidx.compose.runtime.U
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.C_2

import com.google.android.gms.internal.mlkit_vision_common.t4
import com.google.android.gms.internal.mlkit_vision_common.w4_2

internal class ImageHolderLambda6(
	private val scrollState: PdfScrollerState,
	private val touchPoint: U<PointF>,
	private val showHighlight: U<Boolean>
) : C_2.() -> Unit {
	override fun invoke(drawScope: C_2) {
		// Draw the page content first
		drawScope.b()

		// Every link is checked, so overlapping links that contain the point all get a box.
		scrollState.links.forEach { link ->
			// Size of the draw area
			val width = d0.e_2.d(drawScope.a.h())
			val height = d0.e_2.b(drawScope.a.h())

			// Calculate intermediate values
			val left = link.bounds.left * width
			val top = link.bounds.top * height
			val boxWidth = link.bounds.width() * width
			val boxHeight = link.bounds.height() * height

			// Only draw if touchPoint is in box boundaries and highlight is shown
			val point = touchPoint.value
			if (link.bounds.contains(point.x, point.y) && showHighlight.value) {
				drawScope.p(
					Color.Blue,
					t4.a(left, top),
					w4_2.a(boxWidth, boxHeight),
					0.3f
				)
			}
		}
	}
}
