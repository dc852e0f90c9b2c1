/*
 * Turns a multi-touch transform gesture into a zoom-and-pan request on the shared scroller state.
 * It first marks the scroller as jumped and records the current time, then passes on a clamped
 * zoom.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.util.Log
import androidx.compose.ui.geometry.Offset

internal class GestureTransformHandler(
    private val scroller:PdfScrollerState,
    private val maxZoom:Float,
    private val pageIndex:Int,
    private val tileOffset:Int
):
    (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        Log.d("FioriPDFViewer", "centroid is $centroid")
        scroller.jumped = true
        scroller.lastJumpTime.value = System.currentTimeMillis()
        Log.d("FioriPDFViewer", "last scroll time is ${scroller.lastJumpTime.value}")
        // Scales the current zoom by the gesture's ratio, so a zoom of 2.0 and a ratio of 1.1 give
        // 2.2. The result is then clamped to 1..maxZoom, and a maxZoom below 1 pins it at 1.
        val newZoom = scroller.zoomState.value * (1f + (zoom - 1f) * 1f) // Damping factor
        scroller.onZoomOrPan(
            pageIndex,
            tileOffset,
            centroid,
            pan,
            newZoom.coerceIn(1f, if (maxZoom < 1f) 1f else maxZoom)
        )
    }
}
