package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input block that passes its scope and a GestureBlockTransform, built from the same
 * limit, page size and state, to detectTransformGestures.
 */
internal class GestureBlockLambda(
    private val zoomLimit: Float,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val scrollState: PdfScrollerState
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTransformGestures(
            onGesture = GestureBlockTransform(
                scrollState = scrollState,
                zoomLimit = zoomLimit,
                pageWidth = pageWidth,
                pageHeight = pageHeight
            )
        )
    }

}
