package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The page grid's item contents as composable lambdas: the source form of the Java holder [FioriPDFPageLambdas]
 * (a composable-lambda instance around the hand-lowered `FioriPDFPageLambda1`), which Kotlin cannot pass as an item
 * content. The previews grid imports this object under the holder's name.
 */
internal object FioriPDFPageContents {
    /** A trailing grid item as tall as the bottom padding that the viewer provides, so the last pages can scroll clear. */
    val pageLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
        Spacer(Modifier.height(LocalBottomPadding.current))
    }
}
