/*
 * A background job that renders one page over a mutable ARGB_8888 copy of the source bitmap,
 * keeping the drawing inside renderLock's monitor. It then launches LoadPreviewStore on the given
 * scope to cache and show the result.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

import androidx.compose.runtime.MutableState

import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagePreviewTask(
    private val source: Bitmap,
    private val renderLock: ExecutorService,
    private val scope: CoroutineScope,
    private val renderer: PdfRenderer,
    private val pageIndex: Int,
    private val cache: PdfViewState,
    private val placeHolder: MutableState<Bitmap>,
) : Runnable {
    override fun run() {
        // The source is not drawn on; the page is rendered over pixels copied from it.
        val bitmap = Bitmap.createBitmap(source.copy(Bitmap.Config.ARGB_8888, true))

        synchronized(renderLock) {
            renderer.openPage(pageIndex).run {
                render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                close()
            }
        }
        
        scope.launch { LoadPreviewStore(cache, pageIndex, bitmap, placeHolder)(this) }
    }
}
