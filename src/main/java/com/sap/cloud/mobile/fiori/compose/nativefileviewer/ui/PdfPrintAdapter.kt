/*
 * Prints an image file as a one-page PDF through the Android print framework. onLayout records the
 * latest print attributes and reports a single page. onWrite depends on those stored attributes:
 * it builds a page at that size, draws a downsampled copy of the image centered in the content
 * area, and writes it to the destination descriptor, closing the document before reporting success
 * or failure.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Print adapter that renders an image file centered on a single PDF page
 */
class PdfPrintAdapter(
    private val context: Context,
    private val file: File,
    private val jobName: String,
): PrintDocumentAdapter() {
    private lateinit var latestAttributes: PrintAttributes

    override fun onLayout(oldAttributes: PrintAttributes,
                          newAttributes: PrintAttributes,
                          cancellationSignal: CancellationSignal,
                          callback: LayoutResultCallback,
                          extras: Bundle?) {
        // Cancellation is checked before any work, so a cancelled layout leaves latestAttributes
        // unchanged.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(jobName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(1).build()
        latestAttributes = newAttributes
        // The second argument tells the framework whether content changed; it is true only when
        // the new attributes differ from the previous ones.
        callback.onLayoutFinished(
            info,
            !newAttributes.equals(oldAttributes)
        )
    }

    override fun onWrite(pages: Array<out PageRange>?,
                         destination: ParcelFileDescriptor,
                         cancellationSignal: CancellationSignal,
                         callback: WriteResultCallback) {
        if (cancellationSignal.isCanceled) {
            callback.onWriteCancelled()
            return
        }

        // latestAttributes is lateinit, so this throws if onWrite runs before any onLayout.
        val document = PrintedPdfDocument(context, latestAttributes)
        val maxWidth = document.pageContentRect.width()
        val maxHeight = document.pageContentRect.height()
        decodeSampledBitmap(file, maxWidth, maxHeight, halve = true)?.apply {
            val width = this.width
            val height = this.height
            val page = document.startPage(0)
            // Offsets are half the gap between content size and bitmap size; for example, a
            // 500-wide area and a 300-wide bitmap give a left of 100.
            page.canvas.drawBitmap(this@apply,
                (maxWidth - width) / 2f,
                (maxHeight - height) / 2f,
                Paint())
            document.finishPage(page)
            FileOutputStream(destination.fileDescriptor).use { stream ->
                try {
                    document.writeTo(stream)
                } catch (e: IOException) {
                    document.close()
                    callback.onWriteFailed(e.message)
                    // This returns from onWrite itself because use is inline; use still closes the
                    // stream.
                    return
                }
            }
            document.close()
            // ALL_PAGES is reported whatever ranges were requested, since the document has one
            // page.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } ?: run {
            document.close()
            callback.onWriteFailed("Unable to decode image")
        }
    }
}
