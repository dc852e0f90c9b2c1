/*
 * Saves a PdfScrollerState into a Bundle for Compose saveable state and rebuilds a state from it.
 * Only the page count, current page, page size and window top-left are stored. restore takes
 * density, scale, viewport size, document and bitmap from the saver's own constructor arguments,
 * so a rebuilt state uses the saver's viewport rather than the one it was saved with. Zoom is not
 * stored, and init sets it to 1, so a restored state starts unzoomed.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser

internal class PdfScrollerStateSaver (private val density: Density,
                                      private val scale: Float, private val viewportWidth: Int,
                                      private val viewportHeight: Int, private val pdfDocument: PBoxParser, private val bitmap: Bitmap
) : Saver<PdfScrollerState, Any> {
    override fun SaverScope.save(value: PdfScrollerState): Any =
        Bundle().apply {
            putInt("total_pages", value.pageCount)
            putInt("current_page", value.currentPage)
            putInt("page_width", value.pageWidth)
            putInt("page_height", value.pageHeight)
            putDouble("window_left", value.windowOffset.first)
            putDouble("window_top",  value.windowOffset.second)
        }

    override fun restore(value: Any): PdfScrollerState =
        with(value as Bundle) {
            val pageCount = getInt("total_pages")
            val pageWidth = getInt("page_width")
            val pageHeight = getInt("page_height")
            val currentPage = getInt("current_page")
            // The neighbour slots start scale dp below and above the current slot.
            val initialFirstOffset = DpOffset(0.dp, scale.dp)
            val initialSecondOffset = DpOffset(0.dp, (-scale).dp)
            // Missing keys fall back to the document's top-left corner.
            val windowLeft = getDouble("window_left", 0.0)
            val windowTop =  getDouble("window_top", 0.0)

            PdfScrollerState(
                pageCount = pageCount, density = density, pageWidth =  pageWidth, pageHeight = pageHeight, bitmap = bitmap,
                scale = scale, viewportWidth = viewportWidth, viewportHeight = viewportHeight,
                pdfDocument = pdfDocument, currentPage = currentPage, tileBitmap = bitmap, displayBitmap = bitmap,
                firstOffset = initialFirstOffset, secondOffset = initialSecondOffset, windowOffset = windowLeft to windowTop
            ).apply {
                jumpTrigger.value = true
                // Marking the state ready makes needsInit false at once; the trigger is set to
                // true rather than flipped.
                ready.value = true
                Log.d("FioriPDFScrollerState", "restore scroll state")
            }
        }
}
