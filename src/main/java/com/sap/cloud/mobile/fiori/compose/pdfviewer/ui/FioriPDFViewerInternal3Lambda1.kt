/*
 * Reads the current values of the width and height states and passes them, with the renderer and
 * holder, to InfinityScroller. Reading the states here makes this call recompose whenever either
 * size changes.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder

@Composable
internal fun BoxWithConstraintsScope.Composition1(
    pageWidth: MutableState<Int>,
    pageHeight: MutableState<Int>,
    renderer: PdfRenderer,
    executorHolder: PdfPageHolder,
) {
    InfinityScroller(pageWidth.value, pageHeight.value, renderer, executorHolder)
}
