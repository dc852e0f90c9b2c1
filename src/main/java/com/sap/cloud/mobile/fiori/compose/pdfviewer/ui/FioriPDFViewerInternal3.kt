/*
 * Composes the scroller only once the page size is known. When both width and height are nonzero,
 * it creates a single executor and exposes it through LocalExecutor to everything composed below.
 * It shuts that executor down when the block leaves composition.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder
import java.util.concurrent.Executors

@Composable
internal fun BoxWithConstraintsScope.FioriPDFViewerInternalContent(
    pageWidth: MutableState<Int>,
    pageHeight: MutableState<Int>,
    renderer: PdfRenderer,
    executorHolder: PdfPageHolder,
) {
    // If either dimension is still zero, nothing is composed and no executor is created.
    if (pageWidth.value != 0 && pageHeight.value != 0) {
        // This block provides a single-thread executor, kept across recompositions,
        // through LocalExecutor.
        val executor = remember { Executors.newSingleThreadExecutor() }
        // Keyed on the remembered executor, so shutdown runs once when this branch is dropped, not
        // on every recomposition.
        DisposableEffect(executor) {
            onDispose { executor.shutdown() }
        }
        CompositionLocalProvider(
            LocalExecutor provides executor
        ) {
            Composition1(pageWidth, pageHeight, renderer, executorHolder)
        }
    }
}
