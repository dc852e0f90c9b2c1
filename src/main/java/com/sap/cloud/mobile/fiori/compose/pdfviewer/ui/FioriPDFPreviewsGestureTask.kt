package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class FioriPDFPreviewsGestureTask(private val scope: PointerInputScope) {
    /**
     * Suspends until the pointer input is cancelled and never returns on its own.
     */
    suspend fun run() {
        // Handles taps without any callbacks, so they stop here
        scope.detectTapGestures()
    }
}
