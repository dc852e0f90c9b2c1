/*
 * Converts a vertical drag on the scrollbar into a pan of the document, keeping the current zoom
 * and a zero centroid.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

internal class ScrollbarDragListener(
    private val sizeRef: Ref.FloatRef,
    private val scroller: PdfScrollerState,
    private val pageIndex: Int,
    private val tileOffset: Int
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Dragging 60 px down in a 600 px bar gives -0.1, so the pan runs opposite to the drag and
        // is scaled by the global height; an infinite ratio from a zero size is clamped to ±1.
        val delta = -dragAmount / sizeRef.element
        val clamped = delta.coerceIn(-1f, 1f)
        scroller.onZoomOrPan(
            pageIndex,
            tileOffset,
            Offset.Zero,
            Offset(0f, clamped * scroller.globalSize.height),
            scroller.zoomState.value
        )
    }
}
