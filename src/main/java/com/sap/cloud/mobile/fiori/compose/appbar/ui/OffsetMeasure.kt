/*
 * A layout callback that writes three values into the shared toolbar state. Two are the halves of
 * it.m() divided by density, and the third is it.N(0L) combined with offsetState's value through
 * b_2.j.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import d0.b_2
import density.converter.e_2

internal class OffsetMeasure(val state: FioriToolbarState, val density: Float, val offsetState: MutableState<b_2>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // The upper 32 bits give the first value and the lower 32 bits the second. For example,
        // packed 200 and 100 at density 2 give 100 and 50.
        state.primaryHeight.value = e_2((it.m() shr 32).toInt() / density)
        state.contentHeight.value = e_2((it.m() and 0xffffffffL).toInt() / density)
        state.scrollOffset.value = b_2(b_2.j(it.N(0L), offsetState.value.a))
    }
}
