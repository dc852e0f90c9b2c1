package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Automatically scrolls to the toggled page.
 */
internal class FioriPDFPreviewsScrollTask(
    private val gridState: LazyGridState,
    private val state: PdfViewState,
) {
    suspend fun run() {
        //  Scroll to the first item of the row holding the current page
        gridState.animateScrollToItem((state.page.value / 2) * 2)
    }
}
