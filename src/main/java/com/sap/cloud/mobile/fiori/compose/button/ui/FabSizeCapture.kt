package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** Captures the FAB's layout coordinates and writes its size into the holder. */
private class FabSizeCapture(private val sizeState: MutableState<d0.e_2>) :
    (LayoutCoordinates) -> Unit {
    /**
     * Each call replaces the state value with a new wrapper around the size taken from the
     * coordinates.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val size = com.google.android.gms.internal.mlkit_vision_label_custom_bundled.I2_2.c(coordinates.m())
        sizeState.value = d0.e_2(size)
    }
}
