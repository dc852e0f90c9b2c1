/*
 * Runs the vertical drag detection for the scrollbar and suspends while the pointer input scope is
 * active. A drag start paints the start colour, and both a drag end and a cancel restore the end
 * colour. Each drag step becomes a pan through the drag listener.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

// Highlights the scrollbar thumb while it is dragged vertically and scrolls the document
internal class ScrollbarDragLoop(
    private val packedStart:Color,
    private val colorState:MutableState<Color>,
    private val packedEnd:Color,
    private val sizeRef:Ref.FloatRef,
    private val scroller:PdfScrollerState,
    private val pageIndex:Int,
    private val tileOffset:Int
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // The arguments are, in order, the start handler, the end handler, the cancel handler and
        // the per-step drag handler.
        scope.detectVerticalDragGestures(
            ScrollbarDragStartListener(packedStart, colorState),
            ScrollbarColorResetAction(packedEnd, colorState),
            ScrollbarColorCancelAction(packedEnd, colorState),
            ScrollbarDragListener(sizeRef, scroller, pageIndex, tileOffset)
        )
    }
}
