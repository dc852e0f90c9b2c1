package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.layout.Placeable

import java.util.ArrayList

import kotlin.Pair

/**
 * Places every measured chip at the offset computed for it.
 */
internal class ChipMultipleLineLayoutPlacer(private val list: ArrayList<Pair<Placeable, v0.h_2>>) : (Placeable.PlacementScope) -> Unit {
    /**
     * Chips are placed in list order. The list must already hold one computed offset for each
     * measured chip.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        for (pair in list) {
            val placeable = pair.first
            // For example, x 10 and y 20 pack as 0x0000000A00000014, which unpacks back to 10 and
            // 20.
            val offset = pair.second.a
            // x is packed into the high 32 bits, y into the low 32 bits
            placementScope.e(placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), 0.0f)
        }
    }
}
