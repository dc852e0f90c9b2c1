/*
 * A layout callback that stores the density-scaled halves of it.m() as extendedHeight and
 * toolbarWidth. It also stores it.N(0L), combined with offsetState through b_2.j, as
 * accumulatedScroll.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import d0.b_2
import density.converter.e_2

internal class OffsetMeasureAlt(val state: FioriToolbarState, val density: Float, val offsetState: MutableState<b_2>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // The upper 32 bits go to extendedHeight and the lower 32 to toolbarWidth. For example,
        // 300 and 120 at density 3 give 100 and 40.
        state.extendedHeight.value = e_2((it.m() shr 32).toInt() / density)
        state.toolbarWidth.value = e_2((it.m() and 0xffffffffL).toInt() / density)
        state.accumulatedScroll.value = b_2(b_2.j(it.N(0L), offsetState.value.a))
    }
}
