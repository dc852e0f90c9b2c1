/*
 * Gives a semantics node the fixed test tag Test_SliderRow.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda
import functions.ActionListener

/**
 * A singleton because it captures no state, so one instance serves every use.
 */
internal object FioriSliderSkeletonRowSemantics : Lambda<Unit>(1), ActionListener<Any?, Unit> {
    override fun invoke(semantics: Any?) {
        (semantics as SemanticsPropertyReceiver).testTag = "Test_SliderRow"
    }
}
