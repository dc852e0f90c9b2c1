/*
 * Stores the new viewport size in the shared PdfScrollerState, derives the window height, sizes,
 * raster scale and clamped window offset from it and the current zoom, then repaginates and clears
 * the ready flag. Order matters: the viewport height is written before the window height reads it,
 * and globalSize and rasterizedSize are set before the scale and offset steps read them.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.util.Log

import com.google.android.gms.internal.mlkit_vision_common.w4_2

import kotlin.math.min

// Recomputes the scroll state's layout values after the viewport size changes.
internal class ImageHolderLambda1(
	private val scrollState: PdfScrollerState,
	private val width: Int,
	private val height: Int,
) : () -> Unit {
	override fun invoke() {
		scrollState.viewportWidth = width
		scrollState.viewportHeight = height
		val newZoom = scrollState.zoomState.value
		// Example: spacing 20, viewport height 1000, zoom 1 and 2 pages give 0.01, and any result
		// above 1 is capped to 1 on the next line.
		val windowHeight = scrollState.pageSpacing.toDouble() / scrollState.viewportHeight * newZoom / scrollState.pageCount
		scrollState.windowHeight = if (windowHeight > 1) 1.0 else windowHeight
		scrollState.rasterizedSize = w4_2.a(1f, scrollState.windowHeight.toFloat())
		scrollState.globalSize = w4_2.a(
			this@ImageHolderLambda1.width * newZoom,
			this@ImageHolderLambda1.height * scrollState.pageCount * newZoom
		)
		val rasterizedViewHeight = this@ImageHolderLambda1.height * newZoom
		// Keep the graphic's height from exceeding the max height.
		val rasterizedDpHeight = scrollState.density.Y(rasterizedViewHeight)
		scrollState.rasterizedViewHeight =
			if (rasterizedDpHeight > scrollState.scale) scrollState.scale else rasterizedDpHeight
		// Takes the smaller of the zoomed view height and the value derived from scale.
		val realHeight = min(this@ImageHolderLambda1.height * newZoom, scrollState.density.i0(scrollState.scale))
		scrollState.rasterizedViewHeight = scrollState.density.Y(realHeight)
		scrollState.rasterScale = w4_2.a(
			this@ImageHolderLambda1.width / d0.e_2.d(scrollState.globalSize),
			realHeight / (this@ImageHolderLambda1.height * newZoom)
		)
		// coerceIn throws if an upper bound drops below 0.
		scrollState.windowOffset = Pair(
			scrollState.windowOffset.first.coerceIn(
				0.0,
				1.0 - d0.e_2.d(scrollState.rasterizedSize)
			),
			scrollState.windowOffset.second.coerceIn(
				0.0,
				1.0 - d0.e_2.b(scrollState.rasterizedSize)
			)
		)
		Log.d("FioriPDFScrollerState", "size changed ,width is ${scrollState.viewportWidth}, height is ${scrollState.viewportHeight}")
		scrollState.updatePaging()
		scrollState.ready.value = false
	}
}
