/*
 * Creates one ARGB bitmap sized to the page times the scale, plus a view state and a saveable
 * scroller state. It then composes either LoadingState or FioriPDFPreviews, depending on the view
 * state's loading flag. The bitmap, the parser from LocalPBoxParser and the viewport height in dp
 * are shared with the scroller state. That state is restored through PDFScrollerStateSaver.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import C3.e_2
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2

// Shows the page scroller, or the previews grid once the view state switches to it.
@Composable
internal fun BoxWithConstraintsScope.InfinityScroller2(
    bitmapKey: e_2,
    viewportHeight: Int,
    renderer: PdfRenderer,
    pageWidth: Int,
    pageHeight: Int,
    pageStart: Int,
    pageEnd: Int,
    viewportWidth: Int,
    scale: Float,
) {
    // Keyed only on bitmapKey, so changing pageWidth, pageHeight or scale without a new key keeps
    // the old bitmap size. For example, a 1000×1400 page at scale 2 gives a 2000×2800 bitmap.
    val bitmapCreated = remember(bitmapKey) {
        Log.d("FioriPDFViewer", "creating hResHolder with ${pageWidth}*${pageHeight}")
        Bitmap.createBitmap((pageWidth * scale).toInt(), (pageHeight * scale).toInt(), Bitmap.Config.ARGB_8888)
    }

    val density = LocalDensity.current

    // Converts pixels to dp. For example, 2400 px at density 3 gives 800 dp.
    val heightDp = viewportHeight / density.density

    val state = remember {
        PdfViewState()
    }
    Log.d("FioriPDFViewer", "renderer hash is ${renderer.hashCode()}, heightDp hash is ${heightDp.hashCode()}")

    val pageCount = renderer.pageCount

    // These results, built from zero and the positive and negative viewport height in dp, become
    // the minY and maxY arguments of the scroller state.
    val minY = E2_2.a(0f, -heightDp)
    val maxY = E2_2.a(0f, heightDp)

    // Throws if no parser has been provided higher up in the composition.
    val pdfSource = LocalPBoxParser.current!!

    // Keyed on the renderer, so a new renderer discards any saved state and builds a fresh
    // scroller state.
    val scrollerState = rememberSaveable(
        renderer,
        saver = PDFScrollerStateSaver(density, heightDp, pageWidth, pageHeight, pdfSource, bitmapCreated)
    ) {
        PDFScrollerState(
            pageCount,
            density,
            bitmapCreated,
            heightDp,
            pageWidth,
            pageHeight,
            pageStart,
            pageEnd,
            pdfSource,
            minY,
            maxY,
        )
    }

    // A false loading flag shows LoadingState; a true flag shows the previews grid.
    if (!state.loading.value) {
        LoadingState(
            scrollerState,
            state,
            pageWidth,
            pageHeight,
            viewportWidth,
            viewportHeight,
            renderer,
        )
    } else {
        FioriPDFPreviews(
            renderer,
            scrollerState,
            state,
        )
    }
}
