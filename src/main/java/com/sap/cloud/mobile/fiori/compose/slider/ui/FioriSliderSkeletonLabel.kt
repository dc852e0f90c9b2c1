/*
 * Sets the content description of a semantics node and falls back to a second string when no label
 * text is given.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda
import functions.ActionListener

internal class FioriSliderSkeletonLabel(
    private val label: String?,
    private val fallbackLabel: String
) : Lambda<Unit>(1), ActionListener<Any?, Unit> {
    /**
     * A null or empty label, such as "", gives fallbackLabel; any other label is used as it is.
     */
    override fun invoke(semantics: Any?) {
        (semantics as SemanticsPropertyReceiver).contentDescription = if (label.isNullOrEmpty()) fallbackLabel else label
    }
}
