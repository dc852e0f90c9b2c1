/*
 * Installs a tap detector on a pointer scope where only a long press acts, selecting page 2
 * through ImageHolderSelect2. Plain taps do nothing.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ImageHolderDrag2(
    private val scrollerState: PdfScrollerState,
    private val viewState: PdfViewState,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onLongPress = ImageHolderSelect2(scrollerState, viewState))
    }
}
