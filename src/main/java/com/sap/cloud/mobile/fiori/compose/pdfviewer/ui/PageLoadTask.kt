/*
 * A background job that drains the shared pendingPages set, renders each in-range page into a
 * bitmap, pads it to the target size and hands the pages to the scroller state. Work happens under
 * two monitors: the renderer's guards the shared sets and the page store, and renderLock's guards
 * drawing.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.util.Log

import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PageLoadTask(
    private val renderer: PdfRenderer,
    private val pageCount: Int,
    private val template: Bitmap,
    private val pageWidth: Float,
    private val pageHeight: Float,
    private val renderLock: ExecutorService,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val padding: Int,
    private val state: PdfScrollerState,
    private val scope: CoroutineScope,
    private val pendingPages: MutableSet<Int>,
    private val activeTasks: MutableSet<PdfViewRequest>,
    private val holder: PdfViewRequest,
) : Runnable {
    override fun run() {
        Log.d("FioriPDFViewer", " enter loading thread")
        val newPages = mutableMapOf<Int, Bitmap>()
        var shouldUpdate = false
        val pages = synchronized(renderer) {
            // Copying and clearing happen in one locked step, so an index taken here cannot also
            // be taken by another task.
            pendingPages.toList().also { pendingPages.clear() }
        }
        pages.forEach { pageIndex ->
            if (pageIndex < 0 || pageIndex >= pageCount) return@forEach

            Log.d("FioriPDFViewer", "holderWithPadding width is ${template.width}, height is ${template.height}")
            val holder = Bitmap.createBitmap(pageWidth.toInt(), pageHeight.toInt(), Bitmap.Config.ARGB_8888)
            synchronized(renderLock) {
                Log.d("FioriPDFViewer", "requesting page $pageIndex")
                val page = renderer.openPage(pageIndex)
                // A PdfRenderer allows only one open page at a time, so opening, rendering and
                // closing stay together inside the lock.
                page.render(holder, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
            }
            val pdfImage = holder.addPadding(targetWidth, targetHeight, padding)
            Log.d("FioriPDFViewer", "pdfHolder size is ${pdfImage.width}*${pdfImage.height}")
            // For example, a 600-pixel page padded to 800 gives a scaleX of 0.75. Each page
            // overwrites these values, so the last rendered page's values remain.
            state.scaleX = holder.width.toFloat()/pdfImage.width.toFloat()
            state.scaleY = holder.height.toFloat()/pdfImage.height.toFloat()

            newPages[pageIndex] = pdfImage
            shouldUpdate = true
        }
        if (shouldUpdate) scope.launch(Dispatchers.Main) { LoadPageUpdate(state)(this) }

        if (newPages.isNotEmpty()) {
            synchronized(renderer) {
                newPages.forEach { (index, img) ->
                    state.zoomGesture.putPage(index, img)
                }
                // Here holder is the request passed in, not the loop's page bitmap. It leaves
                // activeTasks only when at least one page was rendered.
                activeTasks.remove(holder)
                state.jumpTrigger.value = !(state.jumpTrigger.value)
                Log.d("FioriPDFViewer", "$holder consumed")

            }
        }
    }
}
