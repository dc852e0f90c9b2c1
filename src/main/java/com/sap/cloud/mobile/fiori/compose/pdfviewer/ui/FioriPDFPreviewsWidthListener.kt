/*
 * Each time it is called, stores the measured layout width in pixels into pageWidth.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class FioriPDFPreviewsWidthListener(private val pageWidth: MutableState<Int>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        pageWidth.value = coordinates.size.width
    }
}
