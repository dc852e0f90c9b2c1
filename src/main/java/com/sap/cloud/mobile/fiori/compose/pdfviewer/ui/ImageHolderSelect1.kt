/*
 * A long-press callback that ignores its argument and always calls selectPage with 1.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal class ImageHolderSelect1(
    private val scrollerState: PdfScrollerState,
    private val viewState: PdfViewState,
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        selectPage(1, scrollerState, viewState)
    }
}
