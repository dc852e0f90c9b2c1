package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.geometry.Offset

/**
 * What a pinch or pan on the page does (the page's source form in `FioriPDFPageKt`): the scroller zooms and pans by it,
 * up to [zoomLimit], within a page of [pageWidth] by [pageHeight] pixels. Rotation is ignored.
 */
internal class GestureBlockTransform(
    private val scrollState: PdfScrollerState,
    private val zoomLimit: Float,
    private val pageWidth: Int,
    private val pageHeight: Int,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        scrollState.transform(centroid, pan, zoom, zoomLimit, pageWidth, pageHeight)
    }
}
