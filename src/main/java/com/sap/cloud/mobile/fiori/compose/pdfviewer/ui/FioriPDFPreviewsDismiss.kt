/*
 * Clears the shared loading flag to false when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

class PDFSelectorDismissAction(private val state: PdfViewState) : () -> Unit {
    override fun invoke() {
        state.loading.value = false
    }
}
