/*
 * On a thumbnail tap, makes that page current, clears loading and jumps the scroller to it. The
 * tap offset is ignored.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.geometry.Offset

class FioriPDFPreviewsRenderAction(
    private val state: PdfViewState,
    private val pageIndex: Int,
    private val pageRenderer: PdfScrollerState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        state.page.value = pageIndex
        state.loading.value = false
        pageRenderer.jumpToPage(pageIndex)
    }
}
