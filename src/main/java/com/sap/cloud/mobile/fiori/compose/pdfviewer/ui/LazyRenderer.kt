package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * One page of the previews grid: the page's preview, rendered at [width] pixels wide (kept to the page's shape) in
 * the background, with its number; a tap on it jumps the viewer there.
 */
@Composable
internal fun LazyRenderer(page: Int, width: Int, scrollerState: PdfScrollerState, pageState: PdfViewState, renderer: PdfRenderer) {
    val placeholder = remember(width, scrollerState) {
        val height = (width.toLong() * scrollerState.pageHeight / scrollerState.pageWidth.coerceAtLeast(1)).toInt()
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    }
    CompositionLocalProvider(LocalDefaultPreview provides placeholder) {
        FioriPDFPreviewsPage(pageState, page, scrollerState, renderer)()
    }
}
