/*
 * A coroutine body that records a rendered page preview in the view state's scroll-state cache and
 * then shows it through the placeholder.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class LoadPreviewStore(
    private val viewState: PdfViewState,
    private val pageIndex: Int,
    private val bitmap: Bitmap,
    private val placeHolder: MutableState<Bitmap>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewState.scrollState.putPreview(pageIndex, bitmap)
        placeHolder.value = bitmap
    }
}
