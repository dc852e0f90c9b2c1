/*
 * Gives a semantics node the slider's value text as its test tag, so tests can find the node by
 * the value it shows.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda
import functions.ActionListener

internal class FioriSliderSkeletonValue(
    private val sliderState: FioriSliderValue
) : Lambda<Unit>(1), ActionListener<Any?, Unit> {
    /**
     * getValueText is read each time invoke runs, so the tag reflects the value in sliderState at
     * that moment.
     */
    override fun invoke(semantics: Any?) {
        (semantics as SemanticsPropertyReceiver).testTag = sliderState.getValueText()
    }
}
