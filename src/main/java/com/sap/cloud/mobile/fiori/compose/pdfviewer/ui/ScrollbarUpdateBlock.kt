package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.Composable

internal class ScrollbarUpdateBlock(private val pageIndex:Int,private val tileOffset:Int,private val scroller:PdfScrollerState):
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Defers the Scrollbar call into a lambda that holds the page, offset and state.
        Scrollbar(pageIndex, tileOffset, scroller)
    }
}
