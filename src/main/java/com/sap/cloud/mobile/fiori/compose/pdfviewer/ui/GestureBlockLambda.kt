package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.G_2
import androidx.compose.ui.input.pointer.v_2

/**
 * Pointer-input block that passes its scope and a GestureBlockTransform, built from the same
 * limit, page size and state, to G_2.i.
 */
internal class GestureBlockLambda(
    private val zoomLimit: Float,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val scrollState: PdfScrollerState
) : suspend (v_2) -> Unit {
    override suspend fun invoke(pointerInputScope: v_2) {
        G_2.i(
            pointerInputScope,
            GestureBlockTransform(
                scrollState = scrollState,
                zoomLimit = zoomLimit,
                pageWidth = pageWidth,
                pageHeight = pageHeight
            )
        )
    }

}
