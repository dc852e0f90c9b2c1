/*
 * Copies a layout's measured pixel width and height into two mutable states, so that readers of
 * those states recompose once the size is known.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal fun FioriPDFViewerInternal2Lambda1(
    coordinates: LayoutCoordinates,
    pageWidth: MutableState<Int>,
    pageHeight: MutableState<Int>,
) {
    pageWidth.value = coordinates.size.width
    pageHeight.value = coordinates.size.height
}
