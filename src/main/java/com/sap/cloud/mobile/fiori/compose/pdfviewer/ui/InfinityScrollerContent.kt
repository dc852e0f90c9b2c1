/*
 * Holds a fixed size, renderer and page holder so that the infinite scroller can be passed around
 * as a plain composable lambda.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder

internal class InfinityScrollerContent(
    private val scope: BoxWithConstraintsScope,
    private val width: Int,
    private val height: Int,
    private val renderer: PdfRenderer,
    private val executor: PdfPageHolder
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The box scope becomes the receiver and is also passed explicitly as the first argument.
        with(scope) {
            InfinityScroller(
                this,
                width,
                height,
                renderer,
                executor

            )
        }
    }
}
