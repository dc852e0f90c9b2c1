package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.input.pointer.v_2

internal class ImageHolderCoroutine5(
	private val zoomFactor: Float,
	private val width: Int,
	private val height: Int,
	private val scrollState: PdfScrollerState
) : suspend (v_2) -> Unit {
	/**
	 * Delegates with zoomFactor as the zoom limit.
	 */
	override suspend fun invoke(pointerInputScope: v_2) {
		GestureBlockLambda(
			zoomFactor,
			width,
			height,
			scrollState
		).invoke(pointerInputScope)
	}
}
