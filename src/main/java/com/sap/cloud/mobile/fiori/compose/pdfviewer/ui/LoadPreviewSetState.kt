/*
 * A no-argument callback that shows the captured bitmap by storing it in the placeholder state.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

internal class LoadPreviewSetState(
    private val placeHolder: MutableState<Bitmap?>,
    private val bitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        placeHolder.value = bitmap
    }
}
