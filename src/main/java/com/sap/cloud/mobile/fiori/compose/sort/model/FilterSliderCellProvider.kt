/*
 * Creates a FilterSliderCell for a StateInitializer, combining the style and ValueChangeListener
 * given at construction with values the call sets itself.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import listener.ValueChangeListener as XamarinCrashParser
import com.sap.cloud.mobile.fiori.compose.sort.ui.MilesSliderLabel
import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class FilterSliderCellProvider(private val sliderStyle: MilesSliderLabel, private val sliderState: XamarinCrashParser) : ActionCallback {
    override fun invoke(): Any {
        // The label and both numbers are set here, so every invocation returns a new cell with the
        // same settings and only the style and listener vary.
        return FilterSliderCell("Estimated Distance", sliderStyle, 35.0f, 0.0f, sliderState)
    }
}
