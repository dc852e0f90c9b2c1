package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/** [InfinityScroller] with its box scope passed first, the form `InfinityScrollerContent` calls it in. */
@Composable
internal fun InfinityScroller(
    scope: BoxWithConstraintsScope,
    width: Int,
    height: Int,
    pdfRenderer: PdfRenderer,
    pageHolder: PdfPageHolder,
) = with(scope) { InfinityScroller(width, height, pdfRenderer, pageHolder) }
