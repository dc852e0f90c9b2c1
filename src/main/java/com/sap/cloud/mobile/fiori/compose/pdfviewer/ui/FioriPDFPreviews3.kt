package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.Composable

// Composes the previews again with the same arguments.
@Composable
internal fun FioriPDFPreviewsRestart(
    renderer: PdfRenderer,
    scrollerState: PDFScrollerState,
    pageState: PdfViewState,
) {
    // The argument order is renderer, scroller state, page state, which differs from this
    // function's parameter order.
    FioriPDFPreviews(renderer, scrollerState, pageState)
}
