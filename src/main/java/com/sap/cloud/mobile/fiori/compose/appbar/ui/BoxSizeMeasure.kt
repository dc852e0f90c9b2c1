/*
 * A layout callback that wraps it.N(0L) in b_2 and stores it in sizeState on every call, replacing
 * the previous value.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import d0.b_2

internal class BoxSizeMeasure(val sizeState: MutableState<b_2>) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        sizeState.value = b_2(it.N(0L))
    }
}
