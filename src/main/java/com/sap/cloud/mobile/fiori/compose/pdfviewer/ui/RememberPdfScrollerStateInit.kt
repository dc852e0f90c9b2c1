/*
 * A factory lambda that builds a PdfScrollerState from the captured sizes, density, scale,
 * document and offsets. The one captured bitmap is passed in three argument positions, with 0
 * passed right after the document, and the offsets are given by name.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap

import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser

import androidx.compose.ui.unit.Density

internal class RememberPdfScrollerStateInit(
    private val pageCount: Int,
    private val density: Density,
    private val bitmap: Bitmap,
    private val scale: Float,
    private val viewportWidth: Int,
    private val viewportHeight: Int,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val pdfDocument: PBoxParser?,
    private val leftOffset: Long,
    private val topOffset: Long
) : () -> PdfScrollerState {
    override fun invoke(): PdfScrollerState {
        return PdfScrollerState(pageCount, density, bitmap, scale, viewportWidth, viewportHeight, pageWidth, pageHeight, pdfDocument, 0, bitmap, bitmap, leftOffset = leftOffset, topOffset = topOffset)
    }
}
