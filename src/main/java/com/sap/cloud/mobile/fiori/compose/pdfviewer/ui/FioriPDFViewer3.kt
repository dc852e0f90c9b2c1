package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.io.File

// Composes the viewer again with the same arguments.
@Composable
internal fun FioriPDFViewerRestart(
    modifier: Modifier,
    file: File,
) {
    // The same two arguments are passed straight through, in the same order.
    FioriPDFViewer(modifier, file)
}
