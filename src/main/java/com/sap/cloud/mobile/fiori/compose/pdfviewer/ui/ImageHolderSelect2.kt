/*
 * A long-press callback that ignores its argument and always calls selectPage with 2.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal class ImageHolderSelect2(
    private val scrollerState: PdfScrollerState,
    private val viewState: PdfViewState,
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        selectPage(2, scrollerState, viewState)
    }
}
