/*
 * Returns a dispose handler that closes the PDF renderer when the enclosing DisposableEffect is
 * disposed; after that the renderer must not be used again.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal fun DisposableEffectScope.disposeRenderer(renderer: PdfRenderer): DisposableEffectResult =
    onDispose {
        renderer.close()
    }
