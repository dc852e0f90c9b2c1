/*
 * Draws one thumbnail card in a column that reacts to taps: the page image, its 1-based number,
 * and spacing. The image starts as the default preview from LocalDefaultPreview. If the scroll
 * state's cache has no bitmap for the page, a PagePreviewTask is handed to LocalRendererExecutor
 * together with the holder for the shown bitmap. Otherwise the cached bitmap is copied into that
 * holder after composition. Taps are routed through FioriPDFPreviewsRenderLoop.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class FioriPDFPreviewsPage(
    private val state: PdfViewState,
    private val pageIndex: Int,
    private val pageRenderer: PdfScrollerState,
    private val renderer: PdfRenderer,
) {
    @Composable
    operator fun invoke() {
        val modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .pointerInput(Unit) {
                    // The key is Unit, so the tap handler starts once and is not restarted on
                    // recomposition. It sits before padding, so taps on the horizontal padding
                    // count too.
                    FioriPDFPreviewsRenderLoop(state, pageIndex, pageRenderer).run(this)
                }.padding(horizontal = 20.dp)
        Column(
            modifier,
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {
            val executor = LocalRendererExecutor.current
            val scope = rememberCoroutineScope()
            val preview = LocalDefaultPreview.current
            // Remembered, so the shown bitmap survives recomposition and changes only when its
            // value is set.
            val renderedPreview = remember { mutableStateOf(preview) }
            if (!state.scrollState.cache.containsKey(pageIndex)) {
                executor.submit(
                    PagePreviewTask(
                        preview, executor, scope, renderer, pageIndex, state, renderedPreview,
                    ),
                )
            } else {
                // The !! holds because containsKey was checked just above.
                val cachedPreview = state.scrollState.cache[pageIndex]!! as android.graphics.Bitmap
                // SideEffect writes the state after a successful composition, not during it.
                SideEffect { renderedPreview.value = cachedPreview }
            }
            Image(
                painter = BitmapPainter(renderedPreview.value.asImageBitmap()),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(2.dp))
            // Index 0 is labelled 1.
            Text(
                (pageIndex + 1).toString(),
                Modifier.fillMaxWidth().wrapContentHeight(),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(15.dp))
        }
    }
}
