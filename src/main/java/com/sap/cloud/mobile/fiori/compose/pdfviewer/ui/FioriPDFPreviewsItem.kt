/*
 * Wraps one grid cell so that its page composable sees the shared blank bitmap as
 * LocalDefaultPreview, then draws that page.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class FioriPDFPreviewsItem(
    private val transparentBMP: Bitmap,
    private val state: PdfViewState,
    private val pageRenderer: PdfScrollerState,
    private val renderer: PdfRenderer,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        CompositionLocalProvider(LocalDefaultPreview provides transparentBMP) {
            // A fresh FioriPDFPreviewsPage is built on each composition and invoked at once.
            FioriPDFPreviewsPage(state, index, pageRenderer, renderer)()
        }
    }
}
