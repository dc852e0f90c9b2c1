/*
 * Stores the laid-out height, in pixels, into a shared float ref each time the layout coordinates
 * are reported.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

internal class ScrollbarPositionListener(private val sizeRef: Ref.FloatRef) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        sizeRef.element = coordinates.size.height.toFloat()
    }
}
