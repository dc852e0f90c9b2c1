/*
 * Gives a semantics node a caller-supplied string as its test tag.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda
import functions.ActionListener

internal class FioriSliderSkeletonText(
    private val text: String
) : Lambda<Unit>(1), ActionListener<Any?, Unit> {

    /**
     * The text is used verbatim, so tests must search for that exact string.
     */
    override fun invoke(semantics: Any?) {
        (semantics as SemanticsPropertyReceiver).testTag = text
    }
}
