/*
 * Captures every argument of one imageHolder call so Compose can rerun it later as a (Composer,
 * Int) content lambda. The Int passed in at call time is ignored.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.u_2

internal class ImageHolderContent(
    private val modifier: u_2,
    private val scrollerState: PdfScrollerState,
    private val viewState: PdfViewState,
    private val pageIndex: Int,
    private val width: Int,
    private val height: Int,
    private val padding: Int,
    private val renderer: PdfRenderer,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p0: Composer, p1: Int) {
        // The stored flags get their lowest bit set before going through updateChangedFlags.
        imageHolder(modifier, scrollerState, viewState, pageIndex, width, height, padding, renderer, p0, updateChangedFlags(flags or 1))
    }
}
