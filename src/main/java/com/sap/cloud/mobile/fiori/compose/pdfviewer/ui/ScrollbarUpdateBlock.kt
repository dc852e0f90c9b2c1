package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Wraps the box-scoped scrollbar call so it can be passed as a composable lambda that takes a box
 * scope, with its page index, tile offset and scroller fixed.
 */
internal class ScrollbarUpdateBlock(private val pageIndex:Int,private val tileOffset:Int,private val scroller:PdfScrollerState):
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        scope.Scrollbar(pageIndex, tileOffset, scroller)
    }
}
