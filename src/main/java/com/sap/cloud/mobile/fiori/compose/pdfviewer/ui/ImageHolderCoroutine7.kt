package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.W_2
import androidx.compose.ui.input.pointer.v_2

internal class ImageHolderCoroutine7(
	private val scrollState: PdfScrollerState,
	private val flingSpec: PdfViewState
) : suspend (v_2) -> Unit {
	override suspend fun invoke(pointerInputScope: v_2) {
		// The callback ignores its argument and always selects page 0.
		W_2.f(pointerInputScope, { _ ->
			selectPage(0, scrollState, flingSpec)
		})
	}
}
