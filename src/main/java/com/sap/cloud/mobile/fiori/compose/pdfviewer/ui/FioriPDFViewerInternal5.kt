package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.os.ParcelFileDescriptor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Composes the internal viewer again with the same arguments.
@Composable
internal fun FioriPDFViewerInternalRestart(
    modifier: Modifier,
    descriptor: ParcelFileDescriptor,
) {
    // This is the same plain forwarding as FioriPDFViewerInternalEarlyRestart.
    FioriPDFViewerInternal(modifier, descriptor)
}
