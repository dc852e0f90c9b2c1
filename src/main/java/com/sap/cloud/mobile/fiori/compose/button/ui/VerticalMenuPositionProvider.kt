package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material.k0_2
import androidx.compose.ui.Alignment
import density.converter.i

/**
 * Vertical menu position that aligns the menu in the window, keeping [margin] to the window edges.
 */
data class Vertical(
    val alignment: Alignment.Vertical,
    val margin: Int
) : VerticalMenuPosition {
    override fun position(
        anchorBounds: i,
        windowSize: Long,
        menuHeight: Int
    ): Int {
        // The lower 32 bits of the packed window size hold its height
        val windowHeight = (windowSize and 0xffffffffL).toInt()

        // Heights are too close to each other but definitely this is overflowing, fits edge to edge
        return if (menuHeight >= windowHeight - margin * 2) {
            // The value passed is half the leftover height. Window 800, margin 16, menu 790 (at
            // least 768) gives 5, and a menu taller than the window gives a negative value.
            k0_2.c(1, 0.0f, (windowHeight - menuHeight) / 2.0f)
        } else {
            // Here the bounds stay ordered, margin below windowHeight - margin - menuHeight.
            // Window 800, margin 16, menu 300 gives 16 to 484.
            alignment.align(menuHeight, windowHeight).coerceIn(margin, windowHeight - margin - menuHeight)
        }
    }
}
