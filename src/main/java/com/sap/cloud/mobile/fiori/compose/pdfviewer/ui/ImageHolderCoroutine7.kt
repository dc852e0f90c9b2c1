/*
 * Pointer-input block that waits for taps; a long press anywhere calls selectPage with 0 and its
 * scroll and view state, and other taps do nothing.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ImageHolderCoroutine7(
	private val scrollState: PdfScrollerState,
	private val flingSpec: PdfViewState
) : suspend (PointerInputScope) -> Unit {
	override suspend fun invoke(pointerInputScope: PointerInputScope) {
		pointerInputScope.detectTapGestures(onLongPress = { _ ->
			selectPage(0, scrollState, flingSpec)
		})
	}
}
