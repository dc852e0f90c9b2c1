/*
 * Takes a label's text layout and stores it in the supplied MutableState, replacing the previous
 * one.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.MutableState as U
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda
import functions.ActionListener

/**
 * Stores the latest text layout of the label.
 */
internal class FioriSliderLabelChange(
    private val layoutState: U<TextLayoutResult?>
) : Lambda<Unit>(1), ActionListener<Any?, Unit> {

    /**
     * The argument must be a non-null TextLayoutResult; any other value, null included, fails the
     * cast.
     */
    override fun invoke(textLayout: Any?) {
        layoutState.value = textLayout as TextLayoutResult
    }
}
