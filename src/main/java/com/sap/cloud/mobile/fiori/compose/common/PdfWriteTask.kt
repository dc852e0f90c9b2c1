package com.sap.cloud.mobile.fiori.compose.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.pdf.PrintedPdfDocument
import util.PageCounter
import java.io.FileOutputStream
import java.io.IOException

internal class PdfWriteTask(
    val adapter: PdfPrintAdapter,
    val pageNumber: Int,
    val pageWidth: Float,
    val pageHeight: Float,
    val cancellationSignal: CancellationSignal,
    val callback: PrintDocumentAdapter.WriteResultCallback,
    val document: PrintedPdfDocument,
    val contentWidth: Int,
    val contentHeight: Int,
    val pendingPages: PageCounter,
    val fileDescriptor: ParcelFileDescriptor
) : Runnable {
    /**
     * Runs once per print page; tasks share the renderer, page cache and pending-page counter.
     */
    @SuppressLint("NewApi")
    override fun run() {
        // Render the requested page of the PDF document as a bitmap.
        val isPortrait = adapter.attributes!!.mediaSize == null || adapter.attributes!!.mediaSize!!.isPortrait
        // Truncates to whole pixels, e.g. 612.7 becomes 612.
        val bitmapWidth = pageWidth.toInt()
        val bitmapHeight = pageHeight.toInt()
        // PdfRenderer allows only one open page at a time, so opening and reading the cache are
        // serialized on the renderer.
        val pageBitmap = synchronized(adapter.renderer!!) {
            // In landscape, two print pages share one source page; each gets one half of it.
            val index = if (isPortrait) pageNumber else pageNumber / 2
            val alignBottom = !isPortrait && pageNumber % 2 == 1
            if (adapter.pageCache != null && adapter.pageCache!!.bitmaps.containsKey(index)) {
                val bitmap = adapter.pageCache!!.bitmaps[index]!!
                // A cached page is used whole in portrait, else the requested half is cut out.
                if (isPortrait) {
                    bitmap
                } else {
                    val heightOffset = if (alignBottom) bitmap.height / 2 else 0
                    Bitmap.createBitmap(
                        bitmap, 0, heightOffset, bitmap.width, bitmap.height / 2
                    )
                }
            } else {
                val bitmap =
                    Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                adapter.renderer!!.openPage(index).use { page ->
                    page.render(
                        bitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                    )
                }
                adapter.pageCache?.putBitmap(index, bitmap)
                // In portrait the rendered page is used whole, else the top or bottom half is cut out.
                if (isPortrait) {
                    bitmap
                } else {
                    val heightOffset = if (alignBottom) bitmapHeight / 2 else 0
                    Bitmap.createBitmap(
                        bitmap, 0, heightOffset, bitmapWidth, bitmapHeight / 2
                    )
                }
            }
        }
        // Checked after the costly render but before the page is added, so a cancelled job adds
        // nothing to the document.
        if (cancellationSignal.isCanceled) {
            if (--pendingPages.count == 0) {
                document.close()
                callback.onWriteCancelled()
            }
            return
        }

        // Place the bitmap in the center of the content.
        val page = document.startPage(pageNumber)
        // Centers the bitmap; e.g. content 600 wide and bitmap 500 gives a 50.0 offset.
        val leftOffset = (contentWidth - pageBitmap.width) / 2.0f // this is float division
        val topOffset = (contentHeight - pageBitmap.height) / 2.0f // this is float division
        val startX = leftOffset + document.pageContentRect.left
        val startY = topOffset + document.pageContentRect.top
        page.canvas.drawBitmap(pageBitmap, startX, startY, Paint())
        document.finishPage(page)
        adapter.cachedPages.add(pageNumber to pageBitmap)
        // Only the task that brings the count to zero writes and closes the document, so it waits
        // until every page has been added.
        if (--pendingPages.count == 0) {
            synchronized(adapter) {
                // Write the document.
                FileOutputStream(fileDescriptor.fileDescriptor).use {
                    try {
                        document.writeTo(it)
                    } catch (ioe: IOException) {
                        document.close()
                        callback.onWriteFailed(ioe.message)
                        return
                    }
                }

                // Done, notify the caller!
                document.close()
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }
    }

}
