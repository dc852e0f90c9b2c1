/*
 * A slider value listener that calls f on the value's valueState, then throws
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue

internal class FilterSliderCellListener : (FioriSliderValue) -> Unit {

    override fun invoke(selected: FioriSliderValue) {
        selected.valueState.f()
        throw NullPointerException()
    }
}
