/*
 * Builds the grid of page thumbnails. Once a width is known, it adds one item per PDF page, and
 * all of them share one blank bitmap as a placeholder. It then adds two trailing items drawn by
 * pageLambda.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.FioriPDFPageContents as FioriPDFPageLambdas

class FioriPDFPreviewsGridContent(
    private val pageRenderer: PdfScrollerState,
    private val renderer: PdfRenderer,
    private val pageWidth: MutableState<Int>,
    private val state: PdfViewState,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // A width of 0 means the width has not been measured yet, so the grid stays empty.
        if (pageWidth.value != 0) {
            val transparentBMP =
                Bitmap.createBitmap(
                    pageRenderer.pageWidth,
                    pageRenderer.pageHeight,
                    Bitmap.Config.ARGB_8888,
                )
            val item = FioriPDFPreviewsItem(transparentBMP, state, pageRenderer, renderer)
            // For a 5-page document this adds indices 0 to 4.
            grid.items(renderer.pageCount) { index -> item(this, index) }
            grid.items(2, itemContent = FioriPDFPageLambdas.pageLambda)
        }
    }
}
