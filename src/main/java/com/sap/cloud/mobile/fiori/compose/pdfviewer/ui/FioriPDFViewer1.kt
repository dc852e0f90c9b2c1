/*
 * Passes the modifier and the open file descriptor straight to the internal viewer, unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.os.ParcelFileDescriptor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun FioriPDFViewerContent(
    modifier: Modifier,
    descriptor: ParcelFileDescriptor,
) {
    FioriPDFViewerInternal(modifier, descriptor)
}
