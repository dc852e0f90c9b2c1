/*
 * Pointer-input block that hands its scope to a GestureBlockLambda, passing the zoom factor as
 * that block's zoom limit along with the page size and scroll state.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.input.pointer.PointerInputScope

internal class ImageHolderCoroutine5(
	private val zoomFactor: Float,
	private val width: Int,
	private val height: Int,
	private val scrollState: PdfScrollerState
) : suspend (PointerInputScope) -> Unit {
	override suspend fun invoke(pointerInputScope: PointerInputScope) {
		GestureBlockLambda(
			zoomFactor,
			width,
			height,
			scrollState
		).invoke(pointerInputScope)
	}
}
