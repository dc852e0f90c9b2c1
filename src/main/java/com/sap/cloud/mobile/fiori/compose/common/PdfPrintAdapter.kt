/*
 * Prints a PDF file through the print framework's adapter callbacks. onStart opens a PdfRenderer
 * and a single-thread executor, and onLayout fixes the page count and page cache. onWrite sizes
 * each output page and queues one PdfWriteTask per selected page, and onFinish queues the cleanup
 * behind those tasks. The renderer object is the lock around page access and the page cache, which
 * the callbacks and the executor thread share.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.util.Log
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import util.PageCounter

class PdfPrintAdapter(
    val jobName: String,
    val context: Context,
    val fileDescriptor: ParcelFileDescriptor,
) : PrintDocumentAdapter() {

    val logTag = "FioriPrinterMngr"
    var renderer: PdfRenderer? = null
    var attributes: PrintAttributes? = null
    var pageCount: Int = 0
    var pageCache: BitmapLruCache? = null
    lateinit var executor: ExecutorService
    val cachedPages = ArrayList<Pair<Int, Bitmap>>()

    override fun onFinish() {
        super.onFinish()
        // executor is set in onStart, which must run first. With no renderer there is nothing to
        // release, so only the executor is stopped.
        val renderer = renderer ?: return executor.shutdown()
        // Cleanup goes on the same single thread, so it runs after every write task already
        // queued; shutdown still lets queued work finish.
        executor.submit {
            var bitmaps = emptyMap<Int, Bitmap>()
            synchronized(renderer) {
                pageCache?.cache?.apply {
                    bitmaps = snapshot()
                    clear()
                }
            }
            bitmaps.forEach { it.value.recycle() }
            cachedPages.forEach { it.second.recycle() }
            synchronized(renderer) { renderer.close() }
        }
        executor.shutdown()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle,
    ) {
        // Without a renderer, layout reports failure.
        val renderer = renderer ?: return callback.onLayoutFailed("failed to parse pdf file")

        synchronized(this) {
            // Bail out early if the layout was cancelled.
            if (cancellationSignal.isCanceled) {
                callback.onLayoutCancelled()
                return
            }
        }

        // Cached pages are dropped when the media size differs, including a change to or from
        // null; an unchanged size keeps them.
        oldAttributes.mediaSize?.let { oldMediaSize ->
            if (oldMediaSize != newAttributes.mediaSize) {
                cachedPages.clear()
            }
        } ?: run {
            if (newAttributes.mediaSize != null) {
                cachedPages.clear()
            }
        }

        attributes = newAttributes

        // Landscape media reports twice the source pages, so 3 PDF pages become 6; without a media
        // size the count stays.
        pageCount = renderer.pageCount
        newAttributes.mediaSize?.isPortrait?.let { isPortrait ->
            if (!isPortrait) pageCount *= 2
        }

        // The old cache is emptied and replaced by one sized to the new count, under the same lock
        // the cleanup in onFinish takes.
        synchronized(renderer) {
            pageCache?.cache?.clear()
            pageCache = BitmapLruCache(pageCount)
        }

        val documentInfo = PrintDocumentInfo.Builder(jobName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(pageCount)
            .build()

        callback.onLayoutFinished(documentInfo, newAttributes != oldAttributes)
    }

    override fun onStart() {
        super.onStart()
        try {
            // On failure the renderer stays null and both onLayout and onWrite report failure. It
            // owns a copy of the descriptor, which onFinish closes, so a later job can open it again.
            renderer = PdfRenderer(fileDescriptor.dup())
        } catch (e: IOException) {
            Log.e(logTag, "failed to parse pdf file: ${e.message}")
        } catch (e: SecurityException) {
            Log.e(logTag, "failed to parse pdf file: ${e.message}")
        }
        executor = Executors.newSingleThreadExecutor()
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>,
        fd: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback,
    ) {
        val renderer = renderer ?: return callback.onWriteFailed("failed to parse pdf file")

        if (cancellationSignal.isCanceled) {
            callback.onWriteCancelled()
            return
        }
        // Every output page uses the first source page's aspect ratio.
        var width = 0
        var height = 0
        synchronized(renderer) {
            renderer.openPage(0).use { page ->
                width = page.width
                height = page.height
            }
        }

        // attributes comes from onLayout, so onWrite relies on a finished layout.
        val document = PrintedPdfDocument(context, attributes!!)
        val remainingPages = PageCounter(8, false)
        remainingPages.count = 0

        // Counts pages lying in any inclusive range, once each even where ranges overlap, so
        // ranges 0-1 and 1-3 give 4.
        for (i in 0 until pageCount) {
            for (j in pageRanges.indices) {
                val pageRange = pageRanges.get(j)
                if (i < pageRange.start || i > pageRange.end) continue
                remainingPages.count++
                break
            }
        }

        val isPortrait = attributes?.mediaSize?.isPortrait ?: true
        for (pageIndex in 0 until pageCount) {
            for (j in pageRanges.indices) {
                val pageRange = pageRanges.get(j)
                if (pageIndex < pageRange.start || pageIndex > pageRange.end) continue

                // size1 is the short and size2 the long side of the content area. Portrait fits
                // the page ratio into it: content 500 by 800 and ratio 0.75 give 600 > 500, so the
                // output is 500 by about 667. Landscape fits into the long side by twice the
                // short: content 800 by 500 gives 750, not over 800, so 750 by 1000.
                val ratio = width.toFloat() / height
                val contentRect = document.pageContentRect
                var size1 = min(contentRect.width(), contentRect.height()).toFloat()
                var size2 = max(contentRect.width(), contentRect.height()).toFloat()

                if (isPortrait) {
                    if (ratio * size2 > size1) size2 = size1 / ratio else size1 = ratio * size2
                } else {
                    if (ratio * size1 * 2f > size2) size1 = size2 / ratio / 2f else size2 = ratio * size1 * 2f
                }

                val widthPoints = if (isPortrait) size1 else size2
                val heightPoints = if (isPortrait) size2 else 2 * size1
                // Tasks are queued in ascending page order and the single-thread executor runs
                // them one at a time; onWrite itself returns once they are queued.
                executor.submit(
                    PdfWriteTask(
                        this,
                        pageIndex,
                        widthPoints,
                        heightPoints,
                        cancellationSignal,
                        callback,
                        document,
                        contentRect.width(),
                        contentRect.height(),
                        remainingPages,
                        fd
                    )
                )
                // Stops a page that lies in several ranges from being queued twice.
                break
            }
        }
    }
}
