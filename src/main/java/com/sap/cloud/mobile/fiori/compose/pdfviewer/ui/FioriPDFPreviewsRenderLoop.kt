/*
 * Listens for taps inside a pointer-input scope and hands each one to a
 * FioriPDFPreviewsRenderAction for this page. run suspends while it listens.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class FioriPDFPreviewsRenderLoop(
    private val state: PdfViewState,
    private val pageIndex: Int,
    private val pageRenderer: PdfScrollerState,
) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = FioriPDFPreviewsRenderAction(state, pageIndex, pageRenderer),
        )
    }
}
