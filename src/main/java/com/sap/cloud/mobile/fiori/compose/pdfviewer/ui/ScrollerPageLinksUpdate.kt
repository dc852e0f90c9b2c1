/*
 * Refreshes links for pages pageIndex and pageIndex + 1 (3 gives [3, 4]), only while linksDirty is
 * false.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal class ScrollerPageLinksUpdate(
    private val scrollerState: PdfScrollerState,
    private val pageIndex: Int
) : () -> Unit {
    override fun invoke() {
        if (!scrollerState.linksDirty) {
            val pNo = listOf(pageIndex, pageIndex + 1)
            scrollerState.updateLinks(pNo)
        }
    }
}
